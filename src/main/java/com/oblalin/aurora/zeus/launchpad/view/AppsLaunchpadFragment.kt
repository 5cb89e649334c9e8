/*
 * Shows the launchpad app list inside its parent LaunchpadFragment. onCreateView obtains a
 * LaunchpadDataLoader through f with the parent fragment, inflates the data binding, attaches the
 * loader and sets an AppsListAdapter that receives the parent as its item click listener.
 * Configuration changes push the new resources to the loader and rebind the list, and
 * onViewCreated wires pull-to-refresh to a FragmentActionListener.
 */
package com.oblalin.aurora.zeus.launchpad.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import com.oblalin.aurora.sfcore.utils.BaseFragment
import adapters.AppsListAdapter
import loaders.LaunchpadDataLoader
import bindings.FragmentAppsBinding
import bindings.FragmentAppsBindingBase
import zeus.recognition.listeners.FragmentActionListener
import com.simpplr.cb.envestnet.R

class AppsLaunchpadFragment : BaseFragment() {

    /**
     * The loader receives the new configuration's resources first, and only then is every row of
     * the adapter rebound.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.let {
            viewModel.setResources(it.resources)
            binding.adapter?.notifyDataSetChanged()
        }
    }

    lateinit var viewModel: LaunchpadDataLoader
    lateinit var binding: FragmentAppsBindingBase
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentFragment?.let {
            // Binding and adapter are built only when the parent is a LaunchpadFragment, which is
            // what makes the cast to AdapterView.OnItemClickListener below hold.
            viewModel = f(it).B(
                LaunchpadDataLoader::class.java
            )
            if (it is LaunchpadFragment) {
                context?.let { context ->
                    binding = DataBindingUtil.inflate(
                        inflater, R.layout.fragment_apps, container,
                        false, null
                    )
                    // Tying the binding to the view lifecycle stops its bound LiveData from
                    // updating the views once they are destroyed.
                    binding.lifecycleOwner = viewLifecycleOwner
                    (binding as FragmentAppsBinding).run {
                        viewModel = this@AppsLaunchpadFragment.viewModel
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x10L
                        }
                        notifyPropertyChanged(123)
                        invalidateAll()
                    }
                    binding.setAdapter(
                        AppsListAdapter(
                            context, viewModel,
                            it as AdapterView.OnItemClickListener
                        )
                    )
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener(FragmentActionListener(this, 6))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
