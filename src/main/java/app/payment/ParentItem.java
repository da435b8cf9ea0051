/*
 * Holds one user's profile as public strings, filled through setters that only assign; there are
 * no getters, so readers use the fields directly.
 */
package app.payment;

public class ParentItem extends BaseModel {
    public String userId;
    public String createdBy;
    public String firstName;
    /**
     * Kept as a string like every other field here, so any numeric use needs parsing first.
     */
    public String lvl;
    public String username;
    public String roleName;
    public String outletName;
    /**
     * uname and username are separate fields; setting one leaves the other untouched.
     */
    public String uname;
    public String gstin;
    public String address;
    /**
     * roleName and roleDisplayName are independent; nothing here derives one from the other.
     */
    public String roleDisplayName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLvl(String lvl) {
        this.lvl = lvl;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRoleDisplayName(String roleDisplayName) {
        this.roleDisplayName = roleDisplayName;
    }
}
