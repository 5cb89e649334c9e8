package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.LinearLayout
import com.simpplr.cb.envestnet.R

/**
 * The view's tag decides whether accessibility services announce it as a button and what its click
 * action is called.
 */
class SimpplrLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //using override getAccessibilityClassName and checking tag of views so views tagged as liked or with the accessibility tag are announced as buttons
    override fun getAccessibilityClassName(): CharSequence {
        // Tags are matched by equality with strings, so a tag of any other kind falls through to
        // the default class name.
        when (tag) {
            null -> return super.getAccessibilityClassName()
            "likedAdded", "likedempty", context.getString(R.string.accessibility) -> return Button::class.java.name
        }
        return super.getAccessibilityClassName()
    }

    // adds a click action announcing like or unlike for the liked tags
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        // The base node info is filled first and the labelled click action is added after it. Tags
        // other than the two liked ones get no extra action.
        super.onInitializeAccessibilityNodeInfo(info)
        when (tag) {
            "likedAdded" ->
                info?.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK, context.getString(R.string.accessibility_unlike)
                    )
                )
            "likedempty" -> info?.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK, context.getString(R.string.accessibility_like)
                )
            )
        }
    }
}
