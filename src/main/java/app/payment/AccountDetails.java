package app.payment;

/**
 * Account holder; every field except accountType starts null.
 */
public class AccountDetails extends BaseModel {
    @xc.a_2
    public String accountNumber;
    /**
     * Defaults to an empty string rather than null, so an unset type reads as "" until
     * setAccountType runs. Passing null there brings back null.
     */
    @xc.a_2
    public String accountType = "";
    @xc.a_2
    public String accountName;
    @xc.a_2
    public String bankName;
    @xc.a_2
    public String ifscCode;
    @xc.a_2
    public String branchName;
    @xc.a_2
    public String accountStatus;

    public String getBankName() {
        return bankName;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
