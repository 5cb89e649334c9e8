package com.google.android.material.datepicker;

import android.view.View;

/**
 * The app's click callbacks in one class: f picks the module whose binding listener gets the
 * click (1 commons, 2 recognition hub, 3 sfcore, 4 surveys), with the source id; 5 is a type-2
 * album cell's tap, the source id its position.
 */
public final class z_2 implements View.OnClickListener {
  private final Object target;

  private final int sourceId;

  private final int f;

  public z_2(Object target, int sourceId, int f) {
    this.target = target;
    this.sourceId = sourceId;
    this.f = f;
  }

  @Override
  public void onClick(View view) {
    switch (f) {
      case 1:
        ((com.oblalin.aurora.commons.generated.callback.OnClickListener.Listener) target)
            ._internalCallbackOnClick(sourceId, view);
        return;
      case 2:
        ((com.oblalin.aurora.recognition_hub.generated.callback.OnClickListener.Listener) target)
            ._internalCallbackOnClick(sourceId, view);
        return;
      case 3:
        ((com.oblalin.aurora.sfcore.generated.callback.OnClickListener.Listener) target)
            ._internalCallbackOnClick(sourceId, view);
        return;
      case 4:
        ((com.oblalin.aurora.surveys.generated.callback.OnClickListener.Listener) target)
            ._internalCallbackOnClick(sourceId, view);
        return;
      case 5:
        ((app.album.adapter.AlbumMediaAdapter) target).openMedia(sourceId);
        return;
      default:
        throw new IllegalStateException("No click callback " + f);
    }
  }
}
