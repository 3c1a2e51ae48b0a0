/*
 * Shows an energy label from a link passed in the fragment arguments, either as a PDF drawn in a
 * PDF view or as an image loaded with Glide. setupUi runs once the view exists, reads the link and
 * picks the path by its file extension. The PDF path subscribes to the view model's stream and
 * keeps the Disposable so the load can be cancelled. Both paths hide the progress bar on success
 * or on error. The binding is held only between onCreateView and onDestroyView.
 */
package net.elraria.ui.product.energylabeldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.databinding.FragmentEnergyLabelDetailsBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setListener
import net.elraria.extensions.visible
import net.elraria.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EnergyLabelDetailsFragment: BaseFragment() {

    private val viewModel: EnergyLabelDetailsViewModel by viewModel()
    /**
     * Assigned in setupUi only when arguments are present, so reading it without arguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var energyClassLink: String

    private var _binding: FragmentEnergyLabelDetailsBinding? = null
    private var pdfDisposable: Disposable? = null
    /**
     * Valid only while the view exists, because the !! throws once _binding is cleared in
     * onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        const val ENERGY_CLASS_LINK_KEY = "ENERGY_CLASS_LINK_KEY"
        /**
         * Anchored at the end of the string, so a link ending in label.pdf matches but one ending
         * in label.pdf?x=1 does not and takes the image path.
         */
        const val PDF_REGEX = "\\.(pdf|PDF)$"

        fun newInstance(energyClassData: Bundle) = EnergyLabelDetailsFragment().apply {
            arguments = energyClassData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnergyLabelDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        arguments?.let { bundle ->
            energyClassLink = bundle.getString(ENERGY_CLASS_LINK_KEY, "")
            if (isPDF(energyClassLink)) {
                loadPdf()
            } else {
                loadImage()
            }
        }
    }

    private fun isPDF(url: String): Boolean {
        val pdfRegex = Regex(PDF_REGEX)
        return pdfRegex.containsMatchIn(url)
    }

    private fun loadPdf() {
        binding.run {
            energyPdfView.visible()
            // Cancels any earlier load first so that only one subscription can write into the PDF
            // view.
            pdfDisposable?.dispose()
            pdfDisposable = viewModel.loadPdf(energyClassLink).subscribeBy(
                onError = {
                    handleError(it)
                },
                onSuccess = {
                    energyPdfView.fromStream(it)
                        .onRender { pages ->
                            energyPdfView.fitToWidth(pages)
                            // Loading ends at render rather than at stream arrival, so the
                            // progress bar stays until the pages are fitted to the view width.
                            progressBar.goneAnimated()
                        }
                        .onError { error ->
                            handleError(error)
                        }.load()
                }
            )
        }
    }

    private fun loadImage() {
        binding.run {
            imageScrollView.visible()
            Glide.with(this@EnergyLabelDetailsFragment)
                .loadWithHeaders(energyClassLink)
                .setListener(
                    {
                        handleError(it)
                    }, {
                        binding.progressBar.goneAnimated()
                    }
                )
                .applyPlaceholder()
                .into(energyImage)
        }
    }

    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        binding.progressBar.goneAnimated()
    }

    override fun onDestroyView() {
        // Disposed before the binding is dropped so that a late PDF result cannot reach the
        // binding after it is null.
        pdfDisposable?.dispose()
        pdfDisposable = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun shouldBeRemovedOnBackPress(): Boolean = true
}
