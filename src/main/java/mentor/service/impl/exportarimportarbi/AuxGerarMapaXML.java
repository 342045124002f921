/*
 * Writes the map file that describes an export model's structure, which AuxImportarBI later reads
 * to import data. The root "mappying" element carries the model's file type and name. Below it,
 * one "object" element stands for the root item, and nested elements mirror the item tree. Each
 * element may hold a condition subtree made of conjunction, disjunction and field nodes. The file
 * is pretty-printed in ISO-8859-1 to a fixed name in the given directory.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxGerarMapaXML {

    private static Logger logger = Logger.getLogger(AuxExportarBIXLS.class);
    private final String FILE_NAME = "business_intelligence_exported.mapa";

    /**
     * Any failure, including a null attribute value that fails in toString, is logged and rethrown
     * with a fixed message and no cause attached.
     */
    public void gerarMapaXML(ModeloExportacaoImportacao modelo, String diretorio) throws ExceptionService{
        try {
            ItemExportacaoImportacao item = modelo.getItemExportacaoImportacao();
            Element mapa = new Element("mappying");
            // AuxImportarBI reads this "type" attribute to choose the parser: 0 for XML, 1 for
            // XLS, 2 for the hashed XLS form.
            mapa.setAttribute("type", modelo.getTipoArquivo().toString());
            mapa.setAttribute("name", modelo.getDescricao());
            Element root = new Element("object");
            root.setAttribute("class", modelo.getItemExportacaoImportacao().getClasse());
            root.setAttribute("type", modelo.getItemExportacaoImportacao().getTipoAcaoRegistro().toString());
            createCondicao(root, item.getWhereExpImp());
            addChilds(root, item.getItemExpImp());
            mapa.addContent(root);
            XMLOutputter outputter = new XMLOutputter();
            Format formatXML = Format.getPrettyFormat();
            // The format's encoding sets both the XML declaration and the bytes written to the
            // stream.
            formatXML.setEncoding("ISO-8859-1");
            outputter.setFormat(formatXML);
            try (FileOutputStream out = new FileOutputStream(diretorio+File.separator+FILE_NAME)) {
                outputter.output(new Document(mapa), out);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o MAPA para a exportação.");
        }
    }

    /**
     * Unlike the XML exporter, every item is written here whatever its action type. The tag is the
     * item's xmlTag when it is not blank, and otherwise the attribute name. limparCampo defaults
     * to "0" when it is null. isEntity, action type and Excel column have no default, so a null
     * among them fails the whole map.
     */
    private void addChilds(Element root, List<ItemExportacaoImportacao> itemExpImp) {
        for (ItemExportacaoImportacao it : itemExpImp) {
            String name = it.getAtributo();
            if (it.getXmlTag()!=null && it.getXmlTag().trim().length()>0)
                name = it.getXmlTag();
            Element el = new Element(name);
            el.setAttribute("class", it.getClasse());
            el.setAttribute("limparCampo", (it.getLimparCampo()!=null ? it.getLimparCampo().toString() : String.valueOf(0)));
            el.setAttribute("description", it.getAtributo());
            el.setAttribute("path",  it.getFullPathAtributo());
            el.setAttribute("isEntity", it.getIsEntity().toString());
            el.setAttribute("type", it.getTipoAcaoRegistro().toString());
            el.setAttribute("excelColumnNumber", it.getNrColunaExcel().toString());
            // The condition is added before the child elements, so it comes first inside each
            // element.
            createCondicao(el, it.getWhereExpImp());
            root.addContent(el);
            addChilds(el, it.getItemExpImp());
        }
    }

    private void createCondicao(Element e, List<WhereExpImp> whereExpImp) {
        if (whereExpImp.size()>0){
            Element el = new Element("condition");
            e.addContent(el);
            addWhereNodes(el, whereExpImp);
        } 
    }

    /**
     * Junction nodes record only order and option and then recurse. Field nodes record the full
     * search description. A non-blank fixed value gives isFixValue=1 plus fixValue. Otherwise
     * isFixValue=0, and excelColumnNumber is added only when a column is set.
     */
    private void addWhereNodes(Element el, List<WhereExpImp> whereExpImp) {
        for (WhereExpImp w : whereExpImp) {
            Element condicao = null;
            if (w.getOpcao() == 0){//conjunction
                condicao = new Element("conjunction");
                condicao.setAttribute("nrOrder", w.getNrOrdem().toString());
                condicao.setAttribute("option", w.getOpcao().toString());
                addWhereNodes(condicao, w.getFilhos());
                el.addContent(condicao);
            } else if (w.getOpcao()==1){//disjunction
                condicao = new Element("disjunction");
                condicao.setAttribute("nrOrder", w.getNrOrdem().toString());
                condicao.setAttribute("option", w.getOpcao().toString());
                addWhereNodes(condicao, w.getFilhos());
                el.addContent(condicao);
            } else{//campo
                condicao = new Element("field");
                condicao.setAttribute("nrOrder", w.getNrOrdem().toString());
                condicao.setAttribute("option", w.getOpcao().toString());
                condicao.setAttribute("attribute", w.getAtributo());
                condicao.setAttribute("class", w.getClasse());
                condicao.setAttribute("operation", w.getOperacao().toString());
                condicao.setAttribute("path", w.getFullPathAtributo());
                condicao.setAttribute("limparCampo", (w.getLimparCampo()!=null ? w.getLimparCampo().toString() : String.valueOf(0)));
                if ((w.getValorFixo()!=null) && (w.getValorFixo().trim().length()>0)){
                    condicao.setAttribute("isFixValue", String.valueOf(1));
                    condicao.setAttribute("fixValue", w.getValorFixo());
                } else {
                    condicao.setAttribute("isFixValue", String.valueOf(0));
                    if (w.getNrColunaExcel()!=null){
                        condicao.setAttribute("excelColumnNumber", w.getNrColunaExcel().toString());    
                    }
                }
                el.addContent(condicao);
            }
        }
    }

}
