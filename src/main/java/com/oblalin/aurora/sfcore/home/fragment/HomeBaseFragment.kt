package com.oblalin.aurora.sfcore.home.fragment

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** Base of the type-1 home screens (the home dashboard and a site's home). */
abstract class HomeBaseFragment : BaseFragment()
