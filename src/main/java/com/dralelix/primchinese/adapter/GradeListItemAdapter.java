/*
 * Shows one row per MasterGrade with a rounded picture and a label. The picture comes from the app
 * assets at grade/<id>.jpg and is handed to GlideUtils.setRoundImage with an error drawable and a
 * radius of 5. The label joins name and subname. Rows are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.MasterGrade;
import com.brinotia.base.util.GlideUtils;

import java.util.List;

public class GradeListItemAdapter extends BaseAdapter {

	private Context context;

    private List<MasterGrade> grades;
	
    public GradeListItemAdapter(Context context, List<MasterGrade> grades) {
      this.context = context;
      this.grades = grades;
    }

    @Override
  public int getCount() {
    return grades.size();
  }

    @Override
  public Object getItem(int position) {
    // Returns the position, not the MasterGrade.
    return position;
  }

    @Override
  public long getItemId(int position) {
    return position;
  }

    @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      if (convertView == null) {
          holder = new ViewHolder();
          convertView = LayoutInflater.from(context).inflate(R.layout.item_course_layout, null);
          holder.name = convertView.findViewById(R.id.grade_name);
          holder.image = convertView.findViewById(R.id.grade_image);

          // The holder is stored in the tag so recycled rows reuse the two found views.
          convertView.setTag(holder);
      } else {
          holder = (ViewHolder) convertView.getTag();
      }

      MasterGrade grade = grades.get(position);
      String img = "file:///android_asset/grade/" + grade.getId() + ".jpg";
      // The load is requested on every bind, including for recycled rows.
      GlideUtils.setRoundImage(context, holder.image, img, R.drawable.img_loaderror, 5);
      // Name and subname are joined with no separator, and a null subname would appear as the text
      // null.
      holder.name.setText(grade.getName() + grade.getSubname());
      return convertView;
  }

    class ViewHolder {
        TextView name;
        ImageView image;
    }
}
