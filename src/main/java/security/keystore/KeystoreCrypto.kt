/*
 * Keeps one shared AndroidKeyStore handle, makes sure an RSA key pair exists under the "crypto"
 * alias, and decrypts bytes with a secret key cached in the companion object. Building the
 * instance loads the key store and generates the pair when the alias is absent. decrypt then gets
 * the secret key once through AppUtils.getSecretKey, passing the key store and the "crypto"
 * preferences, and hands it to ListUtils.decryptBytes. Failures are printed or posted on the
 * EventBus, not thrown.
 */
package security.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import app.context.BaseApplication
import app.util3.AppUtils
import results.ErrorResult
import app.wrapper.EventBus
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Calendar
import javax.crypto.spec.SecretKeySpec
import app.util.ListUtils

class KeystoreCrypto {


    lateinit var keyStore: KeyStore

    init {
        // Key store setup failures are ignored here
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // Passing null to load is how the AndroidKeyStore provider is set up; it takes no
            // stream or password.
            keyStore.load(null)
            generateKeyIfAbsent()
        } catch (e: KeyStoreException) {
        } catch (e: CertificateException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: IOException) {
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: KeystoreCrypto? = null

        /**
         * With double-checked locking, the volatile field lets later calls skip the lock, and the
         * check inside the lock keeps two threads from both constructing an instance.
         */
        @JvmStatic
        fun getInstance(): KeystoreCrypto {
            if (instance == null) {
                synchronized(KeystoreCrypto::class.java) {
                    if (instance == null) {
                        instance = KeystoreCrypto()
                    }
                }
            }
            return instance!!
        }

        /**
         * This is shared by all instances; once set it is reused and never loaded again.
         */
        var secretKey: SecretKeySpec? = null


        val KEY_ALIAS = "crypto"
    }

    fun generateKeyIfAbsent() {
        try {
            // If the alias already exists the key is kept, so a new pair is generated only when
            // none is stored.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                Log.d("KeyChain", "KeyChain : Inside")

                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                end.add(Calendar.YEAR, 30)
                val kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                // The key may encrypt and decrypt, using PKCS#1 padding with SHA-256 or SHA-512
                // digests, and randomized encryption is not required.
                val spec = KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setDigests(KeyProperties.DIGEST_SHA256,
                                KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setRandomizedEncryptionRequired(false)
                        .build()
                kpg.initialize(spec)
                val kp = kpg.generateKeyPair()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Any exception, including an unset keyStore, ends in a null result.
     */
    fun decrypt(app: BaseApplication, encrypted: ByteArray, flag: Boolean): String? {
        try {
            secretKey = if (secretKey == null)
                AppUtils.getSecretKey(keyStore, app.getSharedPreferences("crypto", 0))
            else
                secretKey
            return ListUtils.decryptBytes(encrypted, secretKey!!)
        } catch (e: Exception) {
            // The error is posted to a bus that is created lazily in the same double-checked way.
            // A failure while posting is printed, not rethrown.
            val event = ErrorResult(e)
            if (EventBus.instance == null) {
                synchronized(EventBus::class.java) {
                    if (EventBus.instance == null) {
                        EventBus.instance = EventBus()
                    }
                }
            }
            val bus = EventBus.instance!!
            try {
                bus.subject.onNext(event)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            e.printStackTrace()
        }
        return null
    }
}
