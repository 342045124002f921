package mentor.service.impl.exportarimportarbi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Reads an XML data file, as the XML export writes it (one element per record under the root,
 * the record's condition fields numbered by their order and its fields named by their tags,
 * nested for entities), into a list of ModelObject trees, one per record, using the field and
 * condition layout of the "object" element in the mapping.
 */
class AuxImportarBIXML {

    List processFile(Element bi, String dados) throws JDOMException, IOException, ExceptionService {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        builder.setExpandEntities(false);
        Element raizDados = builder.build(new File(dados)).getRootElement();
        Element map = bi.getChild("object");
        List result = new ArrayList();
        for (Element registro : raizDados.getChildren()) {
            ModelObject m = new ModelObject();
            m.setClasse(map.getAttributeValue("class"));
            m.setType(Short.valueOf(map.getAttributeValue("type")));
            putFields(m, registro, map.getChildren());
            result.add(m);
        }
        return result;
    }

    /**
     * The record's children are taken in order for each tag of the map, so repeated tags match
     * their occurrences one by one.
     */
    private void putFields(ModelObject parent, Element registro, List<Element> declFields) throws ExceptionService {
        Map<String, Integer> usados = new HashMap<>();
        for (Element decl : declFields) {
            if (decl.getName().equalsIgnoreCase("condition")) {
                parent.setWhereField(putWhere(decl, parent, registro.getChild("condition")));
                continue;
            }
            Short tipo = Short.valueOf(decl.getAttributeValue("type"));
            if (tipo == 2) {
                continue;
            }
            int ocorrencia = usados.merge(decl.getName(), 1, Integer::sum) - 1;
            List<Element> dados = registro.getChildren(decl.getName());
            Element dado = ocorrencia < dados.size() ? dados.get(ocorrencia) : null;
            if (dado == null) {
                continue;
            }
            ModelObject mf = new ModelObject();
            String classe = decl.getAttributeValue("class");
            mf.setClasse(classe);
            mf.setName(decl.getName());
            mf.setFullPath(decl.getAttributeValue("path"));
            mf.setType(tipo);
            mf.setValue(limparCampo(refina(classe, dado.getTextTrim()), decl.getAttributeValue("limparCampo")));
            putFields(mf, dado, decl.getChildren());
            parent.getFields().add(mf);
        }
    }

    /**
     * Groups recurse into the record's group of the same order; a field takes its fixed value or
     * the record's field of the same order.
     */
    private List putWhere(Element decl, ModelObject m, Element dados) throws ExceptionService {
        List to = new ArrayList<ModelObject.WhereField>();
        for (Element el : decl.getChildren()) {
            Short opcao = Short.valueOf(el.getAttributeValue("option"));
            Element dado = getPorOrdem(dados, el.getAttributeValue("nrOrder"));
            ModelObject.WhereField w = m.new WhereField();
            w.setOpcao(opcao);
            if (opcao == 0 || opcao == 1) {
                w.setWhereField(putWhere(el, m, dado));
            } else {
                w.setAtributo(el.getAttributeValue("attribute"));
                w.setClasse(el.getAttributeValue("class"));
                w.setFullPathAtributo(el.getAttributeValue("path"));
                w.setOperacao(Short.valueOf(el.getAttributeValue("operation")));
                String valor = "1".equals(el.getAttributeValue("isFixValue")) ? el.getAttributeValue("fixValue") : (dado != null ? dado.getTextTrim() : null);
                valor = limparCampo(refina(w.getClasse(), valor), el.getAttributeValue("limparCampo"));
                w.setParametro1(valor);
                w.setParametroExcel(valor);
            }
            to.add(w);
        }
        return to;
    }

    private Element getPorOrdem(Element dados, String nrOrdem) throws ExceptionService {
        if (dados == null) {
            return null;
        }
        for (Element e : dados.getChildren()) {
            if (nrOrdem != null && nrOrdem.equals(e.getAttributeValue("nrOrder"))) {
                return e;
            }
        }
        throw new ExceptionService("O arquivo de mapeamento não é compatível com o arquivo XML.");
    }

    /**
     * An empty text is no value; Long and Short keep the text before the decimal point.
     */
    private String refina(String classe, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if (classe != null && (classe.contains("Long") || classe.contains("Short"))) {
            return value.split("\\.")[0].trim();
        }
        return value.trim();
    }

    private String limparCampo(String value, String limparCampo) {
        if (value != null && "1".equals(limparCampo)) {
            return ClearUtil.refinaAll(value);
        }
        return value;
    }
}
