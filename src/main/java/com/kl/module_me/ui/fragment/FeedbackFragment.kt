/*
 * Collects a feedback form with one of four categories, a contact string, a description and up to
 * three cropped images, and sends it through FeedbackViewModel. Adding an image runs the system
 * photo picker, then UCrop writes the crop into a cache file. The crop comes back in
 * onActivityResult, which appends its uri to the adapter's list and its Base64 form to
 * selectedImages; item clicks remove from both at the same position, so the two lists stay
 * aligned. Submitting encodes the description, shows a loading dialog, and the uploadResult
 * observer then either deletes the crop files and opens the thanks screen or shows a toast.
 * Keyboard state from two GlobalLayoutListener instances lets the host activity's touch callback
 * hide the keyboard.
 */
package com.kl.module_me.ui.fragment

import util.GlobalLayoutListener
import toast.ToastHelper
import util.hideKeyboard
import res.R
import image.ImageUtils
import config.AppConfig
import app.model.feedback.FeedbackRequest
import app.log.AppLogger
import app.strings.AppBootstrap
import app.ui.adapter.BaseListAdapter
import dialog.LoadingDialog
import app.viewmodel2.FeedbackViewModel
import feedback.ui.ImagePreviewAdapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.DrawableTextView
import com.kl.module_me.ui.RedStarTextView
import com.kl.module_me.ui.activity.FeedbackActivity
import com.kl.module_me.ui.activity.ThanksFeedbackActivity
import com.yalantis.ucrop.UCrop

import java.io.File

/**
 * Acts as its own click, touch, text, adapter-item, activity-touch and keyboard listener, so every
 * callback below shares the view fields and lists directly.
 */
class FeedbackFragment :
    BaseExtFragment(),
    View.OnClickListener,
    View.OnTouchListener,
    TextWatcher,
    BaseListAdapter.OnItemClickListener,
    FeedbackActivity.TouchListener,
    GlobalLayoutListener.KeyboardListener {
    private lateinit var tvType: RedStarTextView
    private lateinit var tvDescription: RedStarTextView
    private lateinit var tvUpload: TextView
    private lateinit var tvEmail: TextView
    private lateinit var tvSuggestion: TextView
    private lateinit var tvAppError: TextView
    private lateinit var tvVip: TextView
    private lateinit var tvOther: TextView
    private lateinit var tvCount: TextView
    private lateinit var tvAddPicture: DrawableTextView
    private lateinit var tvSubmit: TextView

    private lateinit var etEmail: EditText
    private lateinit var etDescription: EditText

    private lateinit var rvAddPicture: RecyclerView
    private lateinit var mAdapter: ImagePreviewAdapter

    /**
     * Set by onKeyboardShown and onKeyboardHidden; read only by onTouch2 to decide whether a touch
     * should close the keyboard.
     */
    private var keyboardVisible = false
    /**
     * Takes 0 to 3 for tvSuggestion, tvAppError, tvVip and tvOther, in that order; sent as its
     * decimal string in the request category.
     */
    private var feedbackType = 0

    /**
     * Created on first use and scoped to this fragment, so the observer and submit calls share one
     * instance.
     */
    private val feedbackViewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this)[FeedbackViewModel::class.java]
    }

    /**
     * Handed to the image adapter at construction.
     */
    private val selectedUris = mutableListOf<Uri>()
    /**
     * Base64 strings of the cropped images, in the order the adapter shows them; passed as the
     * request attachments.
     */
    private val selectedImages = mutableListOf<String>()
    /**
     * Absolute paths of every crop destination file, recorded before the crop runs; they are
     * deleted only after a successful upload.
     */
    private val imagePaths = mutableListOf<String>()

    private lateinit var loadDialog: LoadingDialog

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the fragment reaches the started state.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onImagePicked(uri)
        }


    override fun getLayoutId(): Int = R.layout.fragment_feedback

    /**
     * bindViews must run before bindListeners, since the listeners are attached to the lateinit
     * views it assigns.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflateView(inflater, container, savedInstanceState)
        bindViews(view)
        bindListeners()
        observeUploadResult()
        hideKeyboard(requireActivity())

        return view
    }

    private fun bindViews(rootView: View) {

        tvType = rootView.findViewById(R.id.tv_type)
        tvDescription = rootView.findViewById(R.id.tv_description)
        tvUpload = rootView.findViewById(R.id.tv_upload)
        tvEmail = rootView.findViewById(R.id.tv_email)
        tvSuggestion = rootView.findViewById(R.id.tv_suggestion)
        tvAppError = rootView.findViewById(R.id.tv_app_error)
        tvVip = rootView.findViewById(R.id.tv_vip)
        tvOther = rootView.findViewById(R.id.tv_other)

        // 默认选中 suggestion
        tvSuggestion.isSelected = true

        etEmail = rootView.findViewById(R.id.et_email)
        etDescription = rootView.findViewById(R.id.et_description)
        tvCount = rootView.findViewById(R.id.tv_count)

        tvAddPicture = rootView.findViewById(R.id.tv_add_picture)
        tvSubmit = rootView.findViewById(R.id.tv_submit)
        // Built once and reused for each submission; the upload observer dismisses it on both
        // outcomes.
        loadDialog = LoadingDialog(requireActivity()).apply {
            setMessage(AppBootstrap.getLocalizedString(60438))
        }
        rvAddPicture = rootView.findViewById(R.id.rv_add_picture)
        // Clicks on a preview item reach onItemClick, which removes that image.
        mAdapter = ImagePreviewAdapter(requireActivity(), R.layout.item_add_image_layout, selectedUris)
        rvAddPicture.adapter = mAdapter
        // No item animator, so inserts and removals are applied without animation.
        rvAddPicture.itemAnimator = null
        rvAddPicture.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tvType.text = AppBootstrap.getLocalizedString(60407)
        tvEmail.text= AppBootstrap.getLocalizedString(60408)
        tvUpload.text= AppBootstrap.getLocalizedString(60409)
        tvDescription.text= AppBootstrap.getLocalizedString(60410)
        tvSuggestion.text = AppBootstrap.getLocalizedString(60411)
        tvAppError.text = AppBootstrap.getLocalizedString(60412)
        tvVip.text = AppBootstrap.getLocalizedString(60413)
        tvOther.text = AppBootstrap.getLocalizedString(60414)

        val str = AppBootstrap.getLocalizedString(60415)
        val ss = SpannableString(str)
        // Fixes hint text at 15dp whatever the EditText text size is; the same span object is
        // applied to both hints.
        val ass = AbsoluteSizeSpan(15, true)

        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        etEmail.hint = ss

        val str2 = AppBootstrap.getLocalizedString(60416)
        val ss2= SpannableString(str2)
        ss2.setSpan(ass, 0, ss2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        etDescription.hint = ss2
        tvCount.text = AppBootstrap.getLocalizedString(30949)
        tvSubmit.text= AppBootstrap.getLocalizedString(60417)
        tvAddPicture.text = AppBootstrap.getLocalizedString(30946)
    }

    /**
     * The FeedbackActivity cast throws if the fragment is hosted by another activity; this
     * addListener call is paired with removeListener in onDestroyView.
     */
    private fun bindListeners() {
        tvSuggestion.setOnClickListener(this)
        tvAppError.setOnClickListener(this)
        tvVip.setOnClickListener(this)
        tvOther.setOnClickListener(this)
        tvAddPicture.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)

        etDescription.setOnTouchListener(this)
        etDescription.addTextChangedListener(this)
        mAdapter.setOnItemClickListener(this)
        (activity as FeedbackActivity).addListener(this)
        // Each edit text gets its own layout listener, and both report keyboard changes to this
        // fragment.
        etEmail.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                etEmail,
                this
            )
        )
        etDescription.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                etDescription,
                this
            )
        )
    }

    /**
     * Dispatches by view identity; a view not matched here does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvAddPicture -> {
                pickImageLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }

            tvSubmit -> {
                // For example, with the tvVip category selected the category is "2", and a
                // description "hi" is sent as "aGk=", because NO_WRAP keeps the Base64 output on
                // one line.
                val feedback = FeedbackRequest().apply {
                    category = feedbackType.toString()
                    contact = etEmail.text.toString()
                    content =
                        Base64.encodeToString(
                            etDescription.text.toString().toByteArray(),
                            Base64.NO_WRAP
                        )
                    // Assigns the list object itself rather than a snapshot of it.
                    attachments = selectedImages
                }
                // Submission is asynchronous; the dialog stays up until uploadResult emits.
                feedbackViewModel.submit(feedback)
                loadDialog.show()
            }

            // A tap on the already selected category returns early. Each branch leaves exactly one
            // category selected with white text and resets the other three to text_normal.
            tvSuggestion -> {
                if (tvSuggestion.isSelected) return
                feedbackType = 0
                tvSuggestion.isSelected = true
                tvAppError.isSelected = false
                tvVip.isSelected = false
                tvOther.isSelected = false
                val normalTextColor = R.color.text_normal
                tvSuggestion.setTextColor(Color.WHITE)
                tvAppError.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvVip.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvOther.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
            }

            tvAppError -> {
                if (tvAppError.isSelected) return
                feedbackType = 1
                tvSuggestion.isSelected = false
                tvAppError.isSelected = true
                tvVip.isSelected = false
                tvOther.isSelected = false
                val normalTextColor = R.color.text_normal
                tvSuggestion.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvAppError.setTextColor(Color.WHITE)
                tvVip.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvOther.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
            }

            tvVip -> {
                if (tvVip.isSelected) return
                feedbackType = 2
                tvSuggestion.isSelected = false
                tvAppError.isSelected = false
                tvVip.isSelected = true
                tvOther.isSelected = false
                val normalTextColor = R.color.text_normal
                tvSuggestion.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvAppError.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvVip.setTextColor(Color.WHITE)
                tvOther.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
            }

            tvOther -> {
                if (tvOther.isSelected) return
                feedbackType = 3
                tvSuggestion.isSelected = false
                tvAppError.isSelected = false
                tvVip.isSelected = false
                tvOther.isSelected = true
                val normalTextColor = R.color.text_normal
                tvSuggestion.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvAppError.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvVip.setTextColor(ContextCompat.getColor(requireContext(), normalTextColor))
                tvOther.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * A null uri means the picker closed without a choice, and nothing happens. The destination
     * name is the configured cache prefix plus the current time in milliseconds, and the file is
     * created before UCrop writes into it.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            val destinationFile =
                File(
                    requireActivity().cacheDir,
                    AppConfig.getInstance().cachePrefix + System.currentTimeMillis()
                )
            if (!destinationFile.exists()) {
                destinationFile.createNewFile()
            }

            imagePaths.add(destinationFile.absolutePath)
            // UCrop is started against the activity, and its result is handled in onActivityResult
            // under UCrop.REQUEST_CROP.
            UCrop.of(uri, Uri.fromFile(destinationFile)).start(requireActivity())

        }
    }


    /**
     * Observes with the view lifecycle, so results are delivered only while the view exists.
     */
    private fun observeUploadResult() {
        feedbackViewModel.uploadResult.observe(viewLifecycleOwner) { success ->
            if (success) {
                // Remove the temporary crop files once the feedback is sent
                imagePaths.forEach {
                    val file = File(it)
                    if (file.exists() && file.isFile) {
                        try {
                            file.delete()
                        } catch (e: Exception) {
                            AppLogger.error(e)
                        }
                    }
                }
                imagePaths.clear()
                loadDialog.dismiss()
                // The success path marks the form as submitted, then opens the thanks screen and
                // finishes the host activity, so this fragment is not returned to.
                feedbackViewModel.setSubmitted(true)
                startActivity(Intent(activity, ThanksFeedbackActivity::class.java))
                requireActivity().finish()
            } else {
                loadDialog.dismiss()
                ToastHelper.show(requireContext(), AppBootstrap.getLocalizedString(60461))
            }
        }
    }

    /**
     * Submit is enabled only while the description has a non-whitespace character; for example,
     * three spaces keep it disabled.
     */
    override fun afterTextChanged(s: Editable?) {
        tvSubmit.isEnabled = !etDescription.text.isNullOrBlank()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Handles only a successful crop that carries an output uri; a UCrop error result is logged,
     * and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                val uris = mAdapter.uris
                uris.add(resultUri)
                // The uri is added first and the bitmap is then encoded; if encoding yields null,
                // the uri is removed again and the method returns before notifying the adapter, so
                // a failed image never appears.
                val bitmap = ImageUtils.loadBitmap(requireActivity(), resultUri)
                val data = ImageUtils.toBase64(bitmap)
                if (data != null) {
                    selectedImages.add(data)
                } else {
                    uris.removeAt(uris.size - 1)
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                    return
                }

                // For example, after the second image the label reads "2" plus the suffix, and the
                // third image hides the add button, which caps the count at three.
                if (uris.size < 3) {
                    tvAddPicture.text = "${uris.size}" + AppBootstrap.getLocalizedString(30947)
                } else {
                    tvAddPicture.visibility = View.GONE
                }
                mAdapter.notifyItemInserted(uris.size - 1)
                // The bitmap is recycled once its Base64 copy is stored, since nothing else here
                // keeps it.
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }

            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data)?.let { AppLogger.error(Exception(it)) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as FeedbackActivity).removeListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The counter shows the total length of the text, wherever the edit took place. For
        // example, typing one character after ten existing ones gives 11.
        tvCount.text = "${s?.length ?: 0}" + AppBootstrap.getLocalizedString(30948)
    }

    /**
     * Returns false so the EditText still handles every event itself.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Let the description scroll inside its parent once it has more than four lines
        if (etDescription.lineCount > 4) {
            v?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        when ((event?.action)?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_MOVE -> {
                // While dragging, the field is made unfocusable so a scroll gesture does not place
                // the cursor or open the keyboard.
                etDescription.isFocusable = false
            }

            MotionEvent.ACTION_UP -> {
                // On release, focus is restored and the parent may intercept touches again.
                etDescription.isFocusable = true
                etDescription.isFocusableInTouchMode = true
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /**
     * Removes the same position from the uri list and selectedImages. For example, with three
     * images, removing position 0 leaves 2, shows the add button again with "2" plus the suffix,
     * and rebinds the two shifted items.
     */
    override fun onItemClick(view: View, position: Int) {
        val uris = mAdapter.uris
        uris.removeAt(position)
        selectedImages.removeAt(position)
        if (uris.size < 3) {
            tvAddPicture.visibility = View.VISIBLE
            tvAddPicture.text = "${uris.size}" + AppBootstrap.getLocalizedString(30947)
        }
        mAdapter.notifyItemRemoved(position)
        mAdapter.notifyItemRangeChanged(position, uris.size)
    }

    /**
     * Called by the host activity for touches; returning true consumes the touch only when the
     * keyboard was open and has just been hidden.
     */
    override fun onTouch2(event: MotionEvent): Boolean {
        if (keyboardVisible) {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
            return true
        }
        return false
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }
}
