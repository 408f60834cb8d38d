/*
 * Shows a web page inside a fragment: the url rides in the fragment arguments, the layout is
 * inflated as a view binding, and once the host activity is created a BaseWebFragment carrying
 * that url is put into the framelayout through the child fragment manager.
 */
package com.velratix.oubin.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velratix.kwy.web.R
import com.velratix.kwy.web.databinding.FragmentCommonBinding

class CommonFragment() : Fragment() {

    /** The url is kept in the arguments, so a fragment the system recreates still has it. */
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    /**
     * Read from the arguments on each access; null when the no-argument constructor was used and
     * nothing set arguments.
     */
    val url: String?
        get() = arguments?.getString("url")

    private var binding: FragmentCommonBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentCommonBinding.inflate(inflater, container, false)
        return binding?.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val baseWebFragment = BaseWebFragment()
        baseWebFragment.url = url
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.framelayout, baseWebFragment)
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


}
