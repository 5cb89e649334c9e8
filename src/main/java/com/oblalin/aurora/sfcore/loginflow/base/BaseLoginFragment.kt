package com.oblalin.aurora.sfcore.loginflow.base

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** Base of the type-1 sign-in steps' fragments. */
abstract class BaseLoginFragment : BaseFragment()
