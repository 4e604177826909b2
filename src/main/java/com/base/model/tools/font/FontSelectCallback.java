/*
 * Reports a tapped font tile together with the item view model that the tile was built with.
 */
package com.base.model.tools.font;

import com.base.model.tools.font.viewmodel.FontItemChildViewModel;
import com.base.model.tools.font.viewmodel.FontItemViewModel;

public interface FontSelectCallback {
    void onSelect(FontItemChildViewModel viewModel, FontItemViewModel itemViewModel);
}
