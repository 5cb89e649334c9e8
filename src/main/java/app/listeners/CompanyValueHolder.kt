/*
 * Row holder keeping a company value filter row binding; RecognitionItemAdapter creates and binds
 * it.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileRecognitionDorlaZaFilterBinding

class CompanyValueHolder(val binding: ProfileRecognitionDorlaZaFilterBinding) : RecyclerView.ViewHolder(binding.root)
