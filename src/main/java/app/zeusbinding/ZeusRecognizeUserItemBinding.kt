package app.zeusbinding

/** The type-2 people picker's row: the same row as type 1's, over layout recognize_user_list_item. */
typealias ZeusRecognizeUserItemBinding = app.sfbinding.RecognizeUserItemBinding

typealias ZeusRecognizeUserItemBindingImpl = app.sfbinding.RecognizeUserItemBindingImpl
