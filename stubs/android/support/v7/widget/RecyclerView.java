package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's RecyclerView, which is served only as an AAR here: just the
 * ViewHolder and Adapter members that the conversation screen uses. A holder reports the position
 * it was last bound at.
 */
public class RecyclerView {
    public static final int NO_POSITION = -1;

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Gives the last bound position even when no RecyclerView holds the holder, whereas the
         * support library returns NO_POSITION then.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }
    }
}
