package net.elraria.ui.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.BarcodeCallback
import net.elraria.databinding.FragmentScanBinding
import net.elraria.extensions.text
import net.elraria.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Camera scanner with a number field, shared by the card and product scan screens. A read code,
 * or a number typed and confirmed, goes to fetchData; reading then stays locked until the
 * subclass calls unlockReadingBarcodes.
 */
abstract class ScanFragment : BaseFragment() {

    private var _binding: FragmentScanBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    protected val binding get() = _binding!!

    private val scanViewModel: ScanViewModel by viewModel()

    private var isReadingLocked = false
    private var isTorchOn = false

    /**
     * The last value sent to fetchData. The scanner reports the same code many times per second,
     * so a repeat of it is ignored until resetBarcodeValue clears it.
     */
    private var lastBarcodeValue: String? = null

    /**
     * True when the last value was typed rather than scanned, so a failed lookup can open the
     * keyboard again for a correction.
     */
    protected var showKeyboardOnFail = false

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) _binding?.cameraSurface?.resume()
        }

    private val barcodeCallback = BarcodeCallback { result ->
        result.text?.let { onBarcodeRead(it) }
    }

    abstract fun fetchData(number: String)

    abstract fun customizeUI()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cameraSurface.decodeContinuous(barcodeCallback)
        setupNumberInput()
        setupFlash()
        customizeUI()
    }

    override fun onResume() {
        super.onResume()
        startCameraOrAskForPermission()
    }

    override fun onPause() {
        binding.cameraSurface.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun startCameraOrAskForPermission() {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.cameraSurface.resume()
        } else if (!scanViewModel.hasEverAskedForCameraPermission()) {
            // Asked once only; after a refusal the number field still works.
            scanViewModel.updateAskedForCameraPermission()
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun setupNumberInput() {
        binding.cardIdEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                val number = binding.cardIdEt.text()
                if (number.isNotEmpty()) {
                    hideSoftKeyboard()
                    showKeyboardOnFail = true
                    lockReadingBarcodes()
                    lastBarcodeValue = number
                    fetchData(number)
                }
                true
            } else false
        }
    }

    private fun setupFlash() {
        binding.flash.setOnClickListener {
            isTorchOn = !isTorchOn
            if (isTorchOn) binding.cameraSurface.setTorchOn() else binding.cameraSurface.setTorchOff()
            binding.flash.isSelected = isTorchOn
        }
    }

    private fun onBarcodeRead(rawValue: String) {
        if (isReadingLocked) return
        val number = scanViewModel.workWithBarcodeData(rawValue)
        if (number.isEmpty() || number == lastBarcodeValue) return
        lockReadingBarcodes()
        lastBarcodeValue = number
        showKeyboardOnFail = false
        binding.cardIdEt.setText(number)
        fetchData(number)
    }

    private fun lockReadingBarcodes() {
        isReadingLocked = true
    }

    fun unlockReadingBarcodes() {
        isReadingLocked = false
    }

    /**
     * Forgets the last value, so the same code can be read again.
     */
    fun resetBarcodeValue() {
        lastBarcodeValue = null
        _binding?.cardIdEt?.text?.clear()
    }

    fun showProgressBar() {
        binding.barcodeFooter.showProgressBar()
    }

    /**
     * With a delay the footer keeps showing progress for delayInMs; a view destroyed meanwhile is
     * left alone.
     */
    fun hideProgressBar(delayInMs: Long = 0L) {
        if (delayInMs > 0L) {
            binding.root.postDelayed({ _binding?.barcodeFooter?.hideProgressBar() }, delayInMs)
        } else {
            binding.barcodeFooter.hideProgressBar()
        }
    }

    /**
     * Shows the error in the footer in place of the scan hint. A null message shows the icon only.
     */
    fun setBarcodeFooterError(@DrawableRes errorDrawable: Int, errorMessage: String?) {
        binding.barcodeFooter.setupUI(errorDrawable, errorMessage.orEmpty())
    }
}
