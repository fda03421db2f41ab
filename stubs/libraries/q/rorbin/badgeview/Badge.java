// Stand-in for QBadgeView's Badge interface (library not served): the chained badge setters the
// app calls after QBadgeView.bindTarget.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);
}
