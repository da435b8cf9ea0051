/*
 * Holds an id and a name as strings; each setter only assigns its public field.
 */
package app.payment;

public class NameItem extends BaseModel {
    public String id;
    public String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
