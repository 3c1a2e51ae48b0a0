/*
 * Binds the four views of R.layout.fragment_energy_label_details, one of them a PDFView from the
 * barteksc PDF viewer library, under a ConstraintLayout root. inflate builds the tree and calls
 * bind, which finds each view by id in a fixed order and constructs the binding only if all four
 * exist, otherwise throwing with the first missing id's name.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import net.elraria.R;

public final class FragmentEnergyLabelDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView energyImage;

    /**
     * A library view type, yet bound the same way as the platform views; if the view under this id
     * is of another type, the checked cast on assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PDFView energyPdfView;

    @NonNull
    public final ScrollView imageScrollView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentEnergyLabelDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView energyImage, @NonNull PDFView energyPdfView,
            @NonNull ScrollView imageScrollView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.energyImage = energyImage;
        this.energyPdfView = energyPdfView;
        this.imageScrollView = imageScrollView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnergyLabelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnergyLabelDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_energy_label_details, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnergyLabelDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each id is assigned before its lookup, so after a break id names the absent view; with
        // energy_image and energy_pdf_view present but image_scroll_view missing, the message
        // names image_scroll_view and progress_bar is never searched.
        missingId: {
            id = R.id.energy_image;
            ImageView energyImage = ViewBindings.findChildViewById(rootView, id);
            if (energyImage == null) {
                break missingId;
            }

            id = R.id.energy_pdf_view;
            PDFView energyPdfView = ViewBindings.findChildViewById(rootView, id);
            if (energyPdfView == null) {
                break missingId;
            }

            id = R.id.image_scroll_view;
            ScrollView imageScrollView = ViewBindings.findChildViewById(rootView, id);
            if (imageScrollView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new FragmentEnergyLabelDetailsBinding((ConstraintLayout) rootView, energyImage,
                    energyPdfView, imageScrollView, progressBar);
        }
        // getResourceName gives the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
