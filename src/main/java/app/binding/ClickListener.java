package app.binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the generated {@code *_ViewBinding} classes: implement doClick(View); a second
 * click arriving in the same frame is dropped (ButterKnife's debouncing).
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
