package com.oblalin.aurora.sfcore.utils.spans

import posts.SharedPost

/** Links to people, posts and sites inside a text. */
class SharedPostSpan {

    /** Told which person, post or site link was tapped. */
    interface SharedSpanClickInterface {
        fun onSharedPostClick(sharedPost: SharedPost?)
    }
}
