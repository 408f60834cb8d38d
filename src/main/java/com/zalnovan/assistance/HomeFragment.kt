/*
 * Home screen fragment: after the view binding is inflated, onActivityCreated loads four images
 * through Coil's shared loader and attaches click listeners to three rows. Two rows start
 * WebActivity with the primary or secondary NetConfig url in the "url" extra, the third starts
 * AboutActivity. The binding is cleared in onDestroyView, so the ?. calls skip work when no view
 * exists.
 */
package com.zalnovan.assistance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.zalnovan.assistance.databinding.FragmentHomeBinding
import com.troll.net.NetConfig

class HomeFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var binding: FragmentHomeBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each enqueue returns at once; Coil decodes the resource in the background and sets it on
        // the target view. Only the launcher icon is circle-cropped and crossfaded, the other
        // three are shown as-is.
        binding?.ivIcon?.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(R.mipmap.ic_launcher_round)
                    .target(imageView)
                    .transformations(coil.transform.CircleCropTransformation())
                    .crossfade(true)
                    .build()
            )
        }
        binding?.ivFeedback?.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(R.mipmap.feedback)
                    .target(imageView)
                    .build()
            )
        }
        binding?.ivRate?.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(R.mipmap.rate)
                    .target(imageView)
                    .build()
            )
        }
        binding?.ivPolicy?.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(R.mipmap.policy)
                    .target(imageView)
                    .build()
            )
        }
        // Listeners are set again each time onActivityCreated runs, replacing earlier ones on the
        // same views.
        binding?.llPrimaryWeb?.setOnClickListener { openPrimaryWebPage(it) }
        binding?.llAbout?.setOnClickListener { openAboutPage(it) }
        binding?.llSecondaryWeb?.setOnClickListener { openSecondaryWebPage(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun openAboutPage(view: View) {
        startActivity(Intent(context, AboutActivity::class.java))
    }

    /**
     * Builds the same intent as BaseAgreementDialog.openSecondaryWebPage, but started from the
     * fragment rather than from the dialog's context.
     */
    private fun openSecondaryWebPage(view: View) {
            val intent: Intent = Intent(
                context,
                WebActivity::class.java
            )
            intent.putExtra(
                "url",
                NetConfig.getSecondaryUrl()
            )
            startActivity(intent)
    }

    /**
     * Same as the secondary handler except it uses NetConfig's primary url.
     */
    private fun openPrimaryWebPage(view: View) {
            val intent: Intent = Intent(
                context,
                WebActivity::class.java
            )
            intent.putExtra(
                "url",
                NetConfig.getPrimaryUrl()
            )
            startActivity(intent)

    }
}
