/*
 * Adapts a list of contact form categories for a Spinner, showing each category's name in one row
 * layout for both the closed view and the drop-down list.
 */
package net.elraria.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import net.elraria.models.dto.contactform.categories.ContactFormCategoryData

/**
 * Resource 0 is passed to ArrayAdapter because both view methods inflate their own layout.
 */
class ContactFormCategorySpinnerAdapter(context: Context, var categories: List<ContactFormCategoryData>) : ArrayAdapter<ContactFormCategoryData>(context, 0, categories) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // convertView is not reused, so every call inflates a new row.
        val row = LayoutInflater.from(context).inflate(R.layout.contact_form_category_spinner_item_layout, parent, false)

        val holder = ItemRowHolder(row)

        holder.categoryName.text = categories[position].name

        return row
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val row = LayoutInflater.from(context).inflate(R.layout.contact_form_category_spinner_item_layout, parent, false)

        val holder = ItemRowHolder(row)

        holder.categoryName.text = categories[position].name

        return row
    }

    /**
     * getItem and getCount read the categories property, not the base class's copy.
     */
    override fun getItem(position: Int): ContactFormCategoryData {
        return categories[position]
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItemId(position: Int): Long {
        // Every position returns 0.
        return 0
    }

    private class ItemRowHolder(row: View?) {

        /**
         * The cast throws if row is null or has no spinner_item_text view.
         */
        val categoryName: TextView = row?.findViewById<TextView>(R.id.spinner_item_text) as TextView
    }
}
