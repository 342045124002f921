/*
 * Options step of the goods-reception wizard: the note import options plus one check box.
 * showPanel keeps the incoming parameter map. When the action is 1, closePanel adds the check box
 * flag, copies the parent's naoRatearVlr* entries under naoRatearValores* names and reads the
 * note's identifying data from the XML. dadosNota takes the XML from the map kept by showPanel, or
 * from the outgoing map if none was kept. Any read failure is logged and shown in a dialog, not
 * thrown.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;

import org.apache.log4j.Logger;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * The reception wizard's options step: the note import's options, plus whether the items take
 * the XML's values instead of the purchase orders', handed on under the names the reception
 * steps read, with the note's number, series, key, issue date and model read from the XML.
 */
public class OpcoesImpRecepcaoMercadoriasFrame extends OpcoesImpNotaTerceirosFrame {

    private static final Logger logger = Logger.getLogger(OpcoesImpRecepcaoMercadoriasFrame.class);
    private final ContatoCheckBox chcRespeitarValoresXML = new ContatoCheckBox();
    private HashMap parametros;

    public OpcoesImpRecepcaoMercadoriasFrame() {
        chcRespeitarValoresXML.setText("Respeitar os valores dos itens do XML (e não os das Ordens de Compra)");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // A high row index places the box after any rows with lower indexes in the grid.
        c.gridy = 100;
        c.gridwidth = 10;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(chcRespeitarValoresXML, c);
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        // Stored for dadosNota, which reads the "xml" entry from this map when the panel closes.
        parametros = parameters;
        super.showPanel(parameters, action);
    }

    @Override
    public HashMap closePanel(int action) {
        HashMap h = super.closePanel(action);
        // Only action 1 adds the extra keys; any other action returns the parent's map unchanged.
        if (action == 1) {
            h.put("respeitarValoresXML", chcRespeitarValoresXML.isSelectedFlag());
            // The values are copied under the longer names, and the original keys stay in the map
            // as well.
            h.put("naoRatearValoresAcessorios", h.get("naoRatearVlrAcess"));
            h.put("naoRatearValoresAgregado", h.get("naoRatearVlrAgregado"));
            h.put("naoRatearValoresDesconto", h.get("naoRatearVlrDesconto"));
            h.put("naoRatearValoresFrete", h.get("naoRatearVlrFrete"));
            h.put("naoRatearValoresSeguro", h.get("naoRatearVlrSeguro"));
            dadosNota(h);
        }
        return h;
    }

    /**
     * Number, series, model, key and issue date of the note, from its ide group and the infNFe Id
     * (the key after "NFe").
     */
    private void dadosNota(HashMap h) {
        // Uses the outgoing map when showPanel has not stored one.
        XMLNfeTerceiros x = (XMLNfeTerceiros) (parametros != null ? parametros : h).get("xml");
        if (x == null || x.getConteudoXML() == null) {
            return;
        }
        try {
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
            Element inf = ToolJdom.getDocument(x.getConteudoXML()).getRootElement().getChild("NFe", n).getChild("infNFe", n);
            Element ide = inf.getChild("ide", n);
            // Integer.valueOf throws on a missing or non-numeric nNF. Control then goes to the
            // catch, so the later keys are not set.
            h.put("nrNFe", Integer.valueOf(ide.getChildText("nNF", n)));
            h.put("serieNFe", ide.getChildText("serie", n));
            h.put("modeloDocFiscalNFe", ide.getChildText("mod", n));
            String id = inf.getAttributeValue("Id");
            // replace removes every "NFe" in the Id, so an Id of "NFe123" gives "123".
            h.put("chaveNFe", id != null ? id.replace("NFe", "") : null);
            // dEmi is used first and dhEmi is the fallback. Only the first ten characters, the
            // yyyy-MM-dd part, are parsed, so any time or offset in dhEmi is dropped. If both are
            // missing, substring throws and the catch handles it.
            String emissao = ide.getChildText("dEmi", n) != null ? ide.getChildText("dEmi", n) : ide.getChildText("dhEmi", n);
            h.put("dataEmissaoNFe", new SimpleDateFormat("yyyy-MM-dd").parse(emissao.substring(0, 10)));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler os dados da nota no XML.\n" + ex.getMessage());
        }
    }
}
