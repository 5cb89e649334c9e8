package databinding

/** The give-award screen's binding under the name of its generated form. */
typealias FragmentRecognitionHubGiveAwardFragmentBindingImpl = app.binding.GiveAwardBinding
