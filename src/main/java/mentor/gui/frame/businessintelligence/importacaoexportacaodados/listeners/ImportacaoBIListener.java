package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * What an import of data through a BI does with the objects read: checks them before the import
 * and saves them, with the parameters it asks the user for. The helpers below convert the cells
 * read and gather the errors of a batch.
 */
public abstract class ImportacaoBIListener {

    private StringBuilder erros = new StringBuilder();

    public abstract void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract List<ParametroImportacao> getParametrosImportacao();

    public StringBuilder getErros() {
        return erros;
    }

    public void setErros(StringBuilder erros) {
        this.erros = erros;
    }

    public boolean hasErrors() {
        return erros != null && erros.length() > 0;
    }

    /**
     * A value not found (null) adds the message, on a line of its own, to the batch's errors.
     */
    public void validate(Object value, String message) {
        if (value == null) {
            if (erros == null) {
                erros = new StringBuilder();
            }
            erros.append(message).append("\n");
        }
    }

    /**
     * The parameter of the given key, or null when the list has none.
     */
    public ParametroImportacao getParametroImportacao(List<ParametroImportacao> parametros, String key) {
        if (parametros == null || key == null) {
            return null;
        }
        for (ParametroImportacao p : parametros) {
            if (key.equals(p.getKey())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Converts a cell read from the spreadsheet (text, number or date) to the given class. An
     * empty cell gives null. A number read for a text column loses a zero fraction, so the cell
     * 12345.0 gives "12345". A value that can't be converted stops the import naming the field.
     */
    public Object tryToConvert(Object value, Class type, String campo) throws ExceptionService {
        if (value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
            return null;
        }
        if (type.isInstance(value)) {
            return value;
        }
        try {
            if (String.class.equals(type)) {
                if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
                    return String.valueOf(((Number) value).longValue());
                }
                if (value instanceof Date) {
                    return DateUtil.dateToStr((Date) value);
                }
                return value.toString().trim();
            }
            if (Date.class.equals(type)) {
                Date d = DateUtil.strToDate(value.toString().trim());
                if (d == null) {
                    throw new IllegalArgumentException();
                }
                return d;
            }
            Number number;
            if (value instanceof Number) {
                number = (Number) value;
            } else {
                number = Double.valueOf(value.toString().trim().replace(",", "."));
            }
            if (Double.class.equals(type)) {
                return number.doubleValue();
            }
            if (Long.class.equals(type)) {
                return number.longValue();
            }
            if (Integer.class.equals(type)) {
                return number.intValue();
            }
            if (Short.class.equals(type)) {
                return number.shortValue();
            }
        } catch (RuntimeException ex) {
            throw new ExceptionService("Valor inválido: " + campo + " " + value, ex);
        }
        throw new ExceptionService("Tipo não suportado na importação: " + campo + " " + type.getName());
    }
}
