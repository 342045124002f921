package mentor.service.impl.exportarimportarbi;

public class ModelObject {

    public static class WhereField {
    }
}
