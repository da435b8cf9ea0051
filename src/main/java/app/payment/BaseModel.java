/*
 * Empty base type that many model classes here extend; it adds no fields or methods of its own.
 */
package app.payment;

public class BaseModel {
}
