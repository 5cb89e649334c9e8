package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.SfFragmentCommonListingPeopleBinding;

/** Binding of layout/sf_fragment_common_listing_people; the views and variables are those of SfFragmentCommonListingPeopleBinding. */
public class FragmentPeopleBindingImpl extends SfFragmentCommonListingPeopleBinding {
  public FragmentPeopleBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
