/*
 * Holds one bank account's details as public String fields tagged with Gson's @Expose. A Gson
 * instance built with excludeFieldsWithoutExposeAnnotation therefore reads and writes exactly
 * these seven fields. Getters and setters only read or assign one field, with no checks.
 * accountNumber and ifscCode have setters but no getters, so readers use the public fields.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class AccountDetails extends BaseModel {
    @Expose
    public String accountNumber;
    /**
     * Starts as an empty string, not null, so getAccountType returns "" if no setter runs. Gson's
     * default output drops null fields but keeps this one.
     */
    @Expose
    public String accountType = "";
    @Expose
    public String accountName;
    @Expose
    public String bankName;
    @Expose
    public String ifscCode;
    @Expose
    public String branchName;
    @Expose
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
