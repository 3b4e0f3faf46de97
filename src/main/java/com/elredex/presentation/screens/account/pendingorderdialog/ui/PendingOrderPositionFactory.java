/*
 * Implements Coil's Decoder.Factory by handing the source result, options and image loader to one
 * of three static builders chosen by a selector fixed at construction, and returns whatever
 * decoder that builder produces.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.ui;

import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment;
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment$renderInstrumentData$1$1$1$2;

import coil.ImageLoader;
import coil.decode.Decoder;
import coil.fetch.SourceResult;
import coil.request.Options;

/**
 * Decoder factory that delegates decoder creation to one of the fragments'
 * builders, depending on the selector.
 */
public final class PendingOrderPositionFactory implements Decoder.Factory {
    public final int selector;
    public PendingOrderPositionFactory(int selector)
    {
        this.selector = selector;
    }

    @Override
    public Decoder create(SourceResult position, Options formatter, ImageLoader imageLoader)
    {
        // Selectors 0 and 1 have their own cases; any other value, such as 2 or 7, uses the
        // builder in the renderInstrumentData nested class.
        switch (selector)
        {
            case 0:
                // This class is in the same package, which is why it needs no import.
                return PendingOrderDialogFragment$renderPositionData$1$1$1$2.transformImageResult(position, formatter, imageLoader);
            case 1:
                return PositionOpeningDialogFragment.buildIconResult(position, formatter, imageLoader);
            default:
                return PositionOpeningDialogFragment$renderInstrumentData$1$1$1$2.buildIconResult(position, formatter, imageLoader);
        }
    }
}
