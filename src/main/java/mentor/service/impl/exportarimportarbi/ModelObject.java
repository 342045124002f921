/*
 * Tree node filled by the BI import readers. A record is a ModelObject whose fields list holds one
 * child per mapped field, and each entity child holds its own children in turn. The record's
 * whereField list holds a tree of WhereField conditions used to look it up. WhereField is an
 * inner, non-static class, so every condition is created through an owning ModelObject, as
 * AuxImportarBIXML does with m.new WhereField().
 */
package mentor.service.impl.exportarimportarbi;

import java.util.ArrayList;
import java.util.List;

/**
 * One object read from an import file: its class, the values of its fields (each one a
 * ModelObject too, nested for the references) and the conditions that find it when it exists.
 */
public class ModelObject {

    private String classe;
    private String name;
    private String fullPath;
    /**
     * AuxImportarBIXML parses this from the map's "type" attribute. It skips fields declared with
     * type 2, so no child it builds carries that value.
     */
    private Short type;
    /**
     * As AuxImportarBIXML sets it, this is trimmed text, and an empty text is stored as null. For
     * Long and Short classes only the part before the first dot is kept, so "12.0" becomes "12".
     */
    private String value;
    /**
     * Both lists start empty, not null, so readers can add to getFields() straight away. The
     * setters can replace either list, including with null.
     */
    private List<ModelObject> fields = new ArrayList<ModelObject>();
    private List<WhereField> whereField = new ArrayList<WhereField>();

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ModelObject> getFields() {
        return fields;
    }

    public void setFields(List<ModelObject> fields) {
        this.fields = fields;
    }

    public List<WhereField> getWhereField() {
        return whereField;
    }

    public void setWhereField(List<WhereField> whereField) {
        this.whereField = whereField;
    }

    /**
     * A condition on an attribute (opcao other than 0 and 1) or a group of conditions joined by and
     * (opcao 0) or or (opcao 1).
     */
    public class WhereField {

        /**
         * The value 0 or 1 marks a group whose conditions sit in whereField. Any other value marks
         * a single condition that uses atributo, classe, operacao and the parameters.
         */
        private Short opcao;
        private String atributo;
        private String classe;
        private String fullPathAtributo;
        private Short operacao;
        /**
         * The import reader stores the same value in both parameters. It is the fixed value when
         * isFixValue is "1", and otherwise the text of the record's matching condition.
         */
        private String parametro1;
        private String parametroExcel;
        /**
         * Only groups fill this list; it starts empty.
         */
        private List<WhereField> whereField = new ArrayList<WhereField>();

        public Short getOpcao() {
            return opcao;
        }

        public void setOpcao(Short opcao) {
            this.opcao = opcao;
        }

        public String getAtributo() {
            return atributo;
        }

        public void setAtributo(String atributo) {
            this.atributo = atributo;
        }

        public String getClasse() {
            return classe;
        }

        public void setClasse(String classe) {
            this.classe = classe;
        }

        public String getFullPathAtributo() {
            return fullPathAtributo;
        }

        public void setFullPathAtributo(String fullPathAtributo) {
            this.fullPathAtributo = fullPathAtributo;
        }

        public Short getOperacao() {
            return operacao;
        }

        public void setOperacao(Short operacao) {
            this.operacao = operacao;
        }

        public String getParametro1() {
            return parametro1;
        }

        public void setParametro1(String parametro1) {
            this.parametro1 = parametro1;
        }

        public String getParametroExcel() {
            return parametroExcel;
        }

        public void setParametroExcel(String parametroExcel) {
            this.parametroExcel = parametroExcel;
        }

        public List<WhereField> getWhereField() {
            return whereField;
        }

        public void setWhereField(List<WhereField> whereField) {
            this.whereField = whereField;
        }
    }
}
