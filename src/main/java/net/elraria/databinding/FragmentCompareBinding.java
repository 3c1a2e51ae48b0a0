/*
 * Binds the compare layout, whose root is a FrameLayout, to typed fields for three product views,
 * a floating header, a scroll view, an inner linear layout and a title text. inflate builds the
 * tree from the layout resource and passes its root to bind. bind resolves each child by id in a
 * fixed order and creates the instance only after all seven are found. Any missing id ends bind
 * with a NullPointerException naming that id, so no binding ever has absent views. The fields are
 * public and final and are set once, in the private constructor.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;
import net.elraria.ui.compare.CompareFloatingHeader;
import net.elraria.ui.compare.CompareProductView;

public final class FragmentCompareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three product fields share one class but are bound from the distinct ids first_product,
   * second_product and third_product, so each refers to its own view.
   */
  @NonNull
  public final CompareProductView firstProduct;

  @NonNull
  public final CompareFloatingHeader floatingHeader;

  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final CompareProductView secondProduct;

  @NonNull
  public final CompareProductView thirdProduct;

  private FragmentCompareBinding(@NonNull FrameLayout rootView,
      @NonNull CompareProductView firstProduct, @NonNull CompareFloatingHeader floatingHeader,
      @NonNull LinearLayout mainRoot, @NonNull TextView productName, @NonNull ScrollView scroll,
      @NonNull CompareProductView secondProduct, @NonNull CompareProductView thirdProduct) {
    this.rootView = rootView;
    this.firstProduct = firstProduct;
    this.floatingHeader = floatingHeader;
    this.mainRoot = mainRoot;
    this.productName = productName;
    this.scroll = scroll;
    this.secondProduct = secondProduct;
    this.thirdProduct = thirdProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the root fitting layout params, while false leaves
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.first_product;
      // Because the type is inferred from the assignment, a view at this id that is not a
      // CompareProductView fails with ClassCastException instead of returning null.
      CompareProductView firstProduct = ViewBindings.findChildViewById(rootView, id);
      if (firstProduct == null) {
        break missingId;
      }

      id = R.id.floating_header;
      CompareFloatingHeader floatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (floatingHeader == null) {
        break missingId;
      }

      id = R.id.main_root;
      // mainRoot is a child found by id, not the binding's root; the root is the FrameLayout
      // passed to the constructor.
      LinearLayout mainRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainRoot == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.second_product;
      CompareProductView secondProduct = ViewBindings.findChildViewById(rootView, id);
      if (secondProduct == null) {
        break missingId;
      }

      id = R.id.third_product;
      CompareProductView thirdProduct = ViewBindings.findChildViewById(rootView, id);
      if (thirdProduct == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentCompareBinding((FrameLayout) rootView, firstProduct, floatingHeader,
          mainRoot, productName, scroll, secondProduct, thirdProduct);
    }
    // Reached only through a break, when id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
