package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorxml.model.XMLNfePropria;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.xmlstore.UtilXMLStore;
import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);

    private File arquivoXML;

    private LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
    private VolumesNFeFrame pnlVolumesNFeFrame = new VolumesNFeFrame();
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);

    private ContatoCheckBox chcInfEnderecoEntrega; // Utilização do endereço de entrega.
    private ContatoCheckBox chcInfEnderecoRetirada; // Utilização do endereço de retirada.
    protected ContatoComboBox cmbNaturezaOperacao;
    private EnderecoFrame pnlEnderecoEntrega;
    private EnderecoFrame pnlEnderecoRetirada;
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    protected ContatoTextField txtChaveNFE;
    private ContatoDoubleTextField txtValorIcmsTransp;

    /**
     * Desfaz o vinculo da nota com o pedido.
     */
    private void desacoplarNotaPedido() {
        NotaFiscalPropria nf = ((NotaFiscalPropria) currentObject);
        if ((nf != null) && (nf.getExpedicao() != null)) {
            if (StaticObjects.getOpcoesFaturamento().getSituacaoPedDesacoplar() == null) {
                DialogsHelper.showInfo("Informe a situação de pedidos quando o mesmo é desvinculado da NF.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("notaFiscal", nf);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            try {
                currentObject = CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(cq, "desacoplarNotaPedido");
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Operação realizada com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar a nota.");
            }
        }
    }

    /**
     * Clears the link on every PedidoComercio, saves them, then reloads the note from the database
     * so the screen reflects the stored state.
     */
    private void desacoplarNotaPedidoComercio() {
        NotaFiscalPropria nf = ((NotaFiscalPropria) currentObject);
        if (nf.getPedidosComercio() != null) {
            for (PedidoComercio p : nf.getPedidosComercio()) {
                p.setNotaFiscalPropria(null);
            }
            try {
                Service.saveOrUpdateCollection(nf.getPedidosComercio());
                currentObject = Service.simpleFindByPrimaryKey(getDAO(), nf.getIdentificador());
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Operação realizada com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar a nota.");
            }
        }
    }

    private void showDialogUltNotaFaturada() {
        ShowDadosUltNFPropriaFrame.showDialog();
    }

    /**
     * Allowed only when the screen state is 0 and a note is selected.
     */
    private void desativarOpcaoNotaEnviada() {
        if (currentObject != null) {
            if (getCurrentState() == 0) {
                desativarNotaEnviada();
            } else {
                DialogsHelper.showInfo("O estado atual da tela não permite esta operação.");
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma nota");
        }
    }

    /**
     * Resets the sent flag and status only when the user confirms. Notes with status 100, 101, 205
     * or 2 are left untouched and no message is shown. The change goes to currentObject and the
     * screen only.
     */
    private void desativarNotaEnviada() {
        if (0 == DialogsHelper.showQuestion("Atenção! Só retire o status de enviada se tiver certeza que não foi concretizado o envio da nota. Quando a receita passa por problemas a mesma não retorna o status da nota, mas a processa e a autoriza assim que os problemas se estabilizam. Caso aconteça este problema, a solução só poderá ser realizada pelos consultores da Empresa Exemplo e estará passível de cobrança adicional. Clique em sim para continuar")) {
            NotaFiscalPropria nf = (NotaFiscalPropria) currentObject;
            if ((nf.getStatus() == null)
                    || (nf.getStatus().shortValue() != 100
                    && nf.getStatus().shortValue() != 101
                    && nf.getStatus().shortValue() != 205
                    && nf.getStatus().shortValue() != 2)) {
                nf.setEnviadoReceita((short) 0);
                nf.setStatus((short) 0);
                currentObject = ((NotaFiscalPropria) nf);
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Nota atualizada com sucesso.");
            }
        }
    }

    /**
     * Returns true when the service finds a block for the note's company and emission date.
     */
    public boolean verificarBloqueio(NotaFiscalPropria np) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", np.getEmpresa());
        request.setAttribute("dataEmissao", np.getDataEmissaoNota());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findbloqueioNotas");
        return existeBloqueio;
    }

    /**
     * Uses the books already in the panel and computes a summary from the items only when the
     * panel is empty.
     */
    private List getLivrosFiscais(NotaFiscalPropria vo) throws ExceptionAvaliadorExpressoes {
        List livros = pnlLivrosFiscais.getList();
        if (livros == null || livros.isEmpty()) {
            livros = CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(vo.getItensNotaPropria(), pnlLivrosFiscais.getList(), vo.getModeloDocFiscal(), ((NotaFiscalPropria) vo).getSituacaoDocumento());
        }

        //Religando observações e outras obrigações aos respectivos livros fiscais
        for (Object o : livros) {
            LivroFiscal l = (LivroFiscal) o;
            List obs = new ArrayList();
            if (l.getObsLivroFiscal() != null) {
                for (ObservacaoLivroFiscal os : l.getObsLivroFiscal()) {
                    os.setLivroFiscal(l);
                    obs.add(os);

                    if (os.getOutrasObrigLivroFiscal() != null) {
                        for (OutrasObrigLivroFiscal ot : os.getOutrasObrigLivroFiscal()) {
                            ot.setObservacaoLivroFiscal(os);
                        }
                    }
                }
            }
            l.setObsLivroFiscal(obs);
        }
        return livros;
    }

    /**
     * Stops at the first failing item. When the note has an expedição, its per-product quantities
     * must match the order's before items are checked.
     */
    private boolean validarItensAntesSalvar(NotaFiscalPropria vo) {

        try {
            //Conferindo as quantidades da nota com as do pedido da expedição
            boolean retValue = true;
            if (vo.getExpedicao() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedido", vo.getExpedicao().getPedido());
                HashMap pedido = (HashMap) ServiceFactory.getPedidoService().execute(r, "getTotalizadoresQtdItens");
                HashMap nota = getHashMapNota(vo);
                if (!validarNota(pedido, nota)) {
                    return false;
                }
            }
            for (Object o : vo.getItensNotaPropria()) {
                ItemNotaFiscalPropria v = (ItemNotaFiscalPropria) o;
                retValue = pnlItensNota.isValidBeforeSave(v);
                if (!retValue) {
                    return false;
                }
                // A note issued after the NCM's final date is rejected, while an issue on that
                // same date is accepted.
                if (v.getProduto().getNcm() != null
                        && v.getProduto().getNcm().getDataFinal() != null
                        && vo.getDataEmissaoNota().after(v.getProduto().getNcm().getDataFinal())) {
                    DialogsHelper.showError("O NCM do produto "
                            + v.getProduto().getIdentificador() + " - "
                            + v.getProduto().getNome()
                            + " só pode ser utilizado até a data: "
                            + DateUtil.dateToStr(v.getProduto().getNcm().getDataFinal()));
                    return false;
                }
            }
            return retValue;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o quantitativo da nota com o quantitativo do item.");
            return false;
        }
    }

    /**
     * Builds product -> {"quantidade": sum of item totals, "grades": GradeCor -> sum}. Each grade
     * of an item is credited with the item's full quantidade total, e.g. one item of 10 with two
     * grades gives each grade 10 and the product 10.
     */
    private HashMap getHashMapNota(NotaFiscalPropria vo) {
        HashMap h = new HashMap();

        for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
            HashMap valores = (HashMap) h.get(i.getProduto());
            if (valores == null) {
                valores = new HashMap();
                valores.put("quantidade", 0.0);
                valores.put("grades", new HashMap());
                h.put(i.getProduto(), valores);
            }
            HashMap gradesProduto = (HashMap) valores.get("grades");
            valores.put("quantidade", (Double) valores.get("quantidade") + i.getQuantidadeTotal());
            for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                if (gradesProduto.get(g.getGradeCor()) == null) {
                    gradesProduto.put(g.getGradeCor(), i.getQuantidadeTotal());
                } else {
                    gradesProduto.put(g.getGradeCor(), (Double) gradesProduto.get(g.getGradeCor()) + i.getQuantidadeTotal());
                }
            }
        }
        return h;
    }

    /**
     * Only products present in the note are checked, so order products missing from the note pass.
     * Quantities are rounded to 4 decimals before the exact comparison, so float noise below that
     * does not count as a mismatch.
     */
    private boolean validarNota(HashMap pedido, HashMap nota) throws ExceptionService {
        Set keys = nota.keySet();
        for (Object o : keys) {
            Produto p = (Produto) o;
            HashMap valoresNota = (HashMap) nota.get(p);
            HashMap valoresPedido = (HashMap) pedido.get(p);
            GradeCor grPrin = getGradePrincipal(p);
            // A product with a principal grade is compared by its total only; otherwise each grade
            // of the note is compared separately.
            if (grPrin != null) {
                //Validando a quantidade total do produto
                Double qtdNota = ContatoFormatUtil.arrredondarNumero((Double) valoresNota.get("quantidade"), 4);
                Double qtdPed = ContatoFormatUtil.arrredondarNumero((Double) valoresPedido.get("quantidade"), 4);
                if (qtdNota.doubleValue() != qtdPed.doubleValue()) {
                    DialogsHelper.showError("A quantidade do produto na nota não confere com quantidade do pedido: " + p);
                    return false;
                }
            } else {
                HashMap grades = (HashMap) valoresNota.get("grades");
                Set keysGr = grades.keySet();
                for (Object ob : keysGr) {
                    GradeCor gc = (GradeCor) ob;
                    Double qtdNota = ContatoFormatUtil.arrredondarNumero((Double) valoresNota.get(gc), 4);
                    Double qtdPed = ContatoFormatUtil.arrredondarNumero((Double) valoresPedido.get(gc), 4);
                    if (qtdNota.doubleValue() != qtdPed.doubleValue()) {
                        DialogsHelper.showError("A quantidade da grade na nota não confere com quantidade do pedido: " + p + " - " + gc.getCor().getNome());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private GradeCor getGradePrincipal(Produto produto) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", produto);
        return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findGradeCorPrincipal");
    }

    /**
     * The DPEC status check runs in the background with the main panel locked until it finishes.
     */
    private void consultaNotaDPEC() {
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Nota fiscal.");
            return;
        }
        ConsultaStatusNFeDpecRunnable cs = new ConsultaStatusNFeDpecRunnable((NotaFiscalPropria) currentObject, true);
        cs.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        cs.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(cs);
    }

    private void consultarNota() {
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Nota fiscal.");
            return;
        }
        ConsultaStatusNFeRunnable cs = new ConsultaStatusNFeRunnable((NotaFiscalPropria) currentObject, true);
        cs.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        cs.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(cs);
        repaint();
    }

    public void saveArquivoXML(NotaFiscalPropria vo) {
        if (arquivoXML != null) {
            processarArquivoXML(vo);
        }
    }

    /**
     * Stores the NFe element as the note content and protNFe as the approval. Both must be direct
     * children of the root in the portalfiscal namespace, otherwise the write fails and only the
     * error dialog is shown.
     */
    private void processarArquivoXML(NotaFiscalPropria vo) {
        try {
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
            SAXBuilder sb = new SAXBuilder();
            // External entities and external DTD loading are turned off so parsing the chosen file
            // never fetches outside resources.
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            sb.setExpandEntities(false);
            Document d = null;
            d = sb.build(arquivoXML);

            Element inf = d.getRootElement().getChild("NFe", n);
            Element infProt = d.getRootElement().getChild("protNFe", n);

            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new XMLOutputter().output(inf, b);
            b.flush();
            String contNota = new String(b.toByteArray());

            b = new ByteArrayOutputStream();
            new XMLOutputter().output(infProt, b);
            b.flush();
            String protocoloRec = new String(b.toByteArray());

            XMLNfePropria x = UtilXMLStore.findCreateXMLNfePropria(vo);
            x.setIdNotaPropria(((NotaFiscalPropria) vo).getIdentificador());
            x.setConteudoXML(contNota);
            x.setConteudoAprovacao(protocoloRec);
            UtilXMLStore.saveOrUpdateXMLNotaPropria(x);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao salvar arquivo XML.");
        }
    }

    /**
     * The rate is typed as a percentage, e.g. rate 12 on base 1000 gives 1000 * 0.12 = 120. A zero
     * rate gives zero.
     */
    public void calculaICMS() {
        Double aliqIcms = txtAliquotaIcmsServicoTransportador.getDouble();
        aliqIcms = (aliqIcms == 0 ? 0.00 : aliqIcms / 100);
        Double vlrIcms = (txtBcIcmsServicoTransportador.getDouble() * aliqIcms);
        txtValorIcmsTransp.setDouble(vlrIcms);
    }

    @Override
    public void cancelAction() {
        // The key field becomes read-only again once editing is cancelled.
        txtChaveNFE.setEditable(false);
    }

    /**
     * Carrier and redispatch carrier observations are collected first. Each panel observation is
     * rebuilt through buildOBS unless validarObservacoes accepts the note's observations, and is
     * then linked to the note.
     */
    private void atualizaObservacoes(NotaFiscalPropria vo) {

        getObservacoesTransportadorRedespacho(vo);
        getObservacoesTransportador(vo);

        for (Object obj : getPnlObservacaoEstnota().getList()) {
            ObservacaoNotaPropria obs = (ObservacaoNotaPropria) obj;

            if (!validarObservacoes(((NotaFiscalPropria) vo).getObservacaoNota())) {
                obs.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getConteudo(), vo));
            }
            obs.setNotaFiscalPropria(vo);
        }
    }

    /**
     * Each volume is linked back to the note before being returned for saving.
     */
    private List<VolumeNFe> getVolumesNFe(NotaFiscalPropria nota) {

        List<VolumeNFe> volumes = new ArrayList<>();

        for (Object obj : pnlVolumesNFeFrame.getTblVolumes().getObjects()) {
            VolumeNFe volume = (VolumeNFe) obj;
            volume.setNotaFiscalPropria(nota);
            volumes.add(volume);
        }
        return volumes;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    @Override
    public void cloneObject() {
        DialogsHelper.showError("Operação não permitida.");
    }

    /**
     * After navigating to the billing batch this screen is cleared, so no note remains selected or
     * listed here.
     */
    private void irParaLoteFat() {
        NotaFiscalPropria nf = (NotaFiscalPropria) currentObject;
        if (nf == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Nota fiscal.");
            return;
        }
        if (nf.getLoteFaturamentoNFe() == null) {
            DialogsHelper.showInfo("A Nota fiscal deve estar vinculada a um lote de faturamento.");
            return;
        }

        MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject((nf).getLoteFaturamentoNFe()));
        clearScreen();
        currentObject = null;
        setList(new ArrayList());
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Unchecking clears the delivery address object and fields, so no stale address stays on
     * screen.
     */
    private void enabledDisablePnlEnderecoEntrega() {
        if (chcInfEnderecoEntrega.isSelected()) {
            pnlEnderecoEntrega.setEnabled(true);
        } else {
            pnlEnderecoEntrega.setEnabled(false);
            pnlEnderecoEntrega.setCurrentObject(null);
            pnlEnderecoEntrega.clearScreen();
            pnlEnderecoEntrega.currentObjectToScreen();
        }
    }

    /**
     * Unchecking clears the pickup address object and fields in the same way as the delivery
     * address.
     */
    private void enabledDisablePnlEnderecoRetirada() {
        if (chcInfEnderecoRetirada.isSelected()) {
            pnlEnderecoRetirada.setEnabled(true);

        } else {
            pnlEnderecoRetirada.setEnabled(false);
            pnlEnderecoRetirada.setCurrentObject(null);
            pnlEnderecoRetirada.clearScreen();
            pnlEnderecoRetirada.currentObjectToScreen();
        }
    }

    /**
     * Accepts only text made of integers each followed by ";", e.g. "1;2;3;" gives true, while "",
     * ";" and "1;;2;" give false. A non-numeric piece such as "a;" makes Integer.parseInt throw
     * NumberFormatException instead of returning false.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<>();

        String temp = "";
        if (!parcelas.endsWith(";")) {
            return false;
        }

        while (true) {
            int indice = parcelas.indexOf(";");
            // An index of 0 means an empty piece before the separator, which is rejected.
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            p.add(Integer.parseInt(temp));
            parcelas = parcelas.substring(indice + 1, parcelas.length());
            if (!parcelas.contains(";")) {
                break;
            }
        }
        return true;
    }

}
