/*
 * Lists the logged company's purchase needs that have no generated quotation item and are not
 * deactivated, each loaded with the lead-time records for its grade. Selecting a need shows its
 * lead-time rows below, and their cotar flag decides which suppliers quote it. Generating builds
 * one quotation from the needs selected in the upper table. It creates one item per need, links
 * need and item both ways, saves the quotation and searches again, so the quoted needs drop out.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.utilities.UtilitiesCotacaoCompra;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraCotColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraCotTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraLeadTimeColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraLeadTimeTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The purchase needs of the company not quoted yet, turned into a purchase quotation: each need
 * checked becomes an item of one new quotation (its grade, quantity and cost centre), quoted by
 * the suppliers whose lead times list the grade and are left checked; the need keeps the item
 * it generated, so it is not offered again.
 */
public class NecessidadeCompraFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(NecessidadeCompraFrame.class);
    /**
     * Each row is a map holding the need under "necessidade" and its lead-time maps under "leads".
     */
    private final ContatoTable tblNecessidades = new ContatoTable();
    /**
     * Shows the "leads" list of the selected need; each entry maps "lead" to a LeadTimeFornProduto
     * and "cotar" to a Boolean.
     */
    private final ContatoTable tblFornecedores = new ContatoTable();

    public NecessidadeCompraFrame() {
        tblNecessidades.setModel(new NecessidadeCompraCotTableModel(new ArrayList()));
        tblNecessidades.setColumnModel(new NecessidadeCompraCotColumnModel());
        tblFornecedores.setModel(new NecessidadeCompraLeadTimeTableModel(new ArrayList()));
        tblFornecedores.setColumnModel(new NecessidadeCompraLeadTimeColumnModel());
        tblFornecedores.setReadWrite();
        tblNecessidades.getSelectionModel().addListSelectionListener(e -> {
            // Waits for the selection to settle, so the supplier table is refilled once per
            // change.
            if (!e.getValueIsAdjusting()) {
                mostrarFornecedores();
            }
        });
        ContatoButton pesquisar = new ContatoButton();
        pesquisar.setText("Pesquisar");
        pesquisar.addActionListener(e -> pesquisar());
        ContatoButton gerar = new ContatoButton();
        gerar.setText("Gerar Cotação");
        gerar.addActionListener(e -> gerarCotacao());
        Celulas.add(this, null, pesquisar, 0, 0);
        Celulas.add(this, null, gerar, 1, 0);
        ContatoScrollPane scrollNec = new ContatoScrollPane();
        scrollNec.setViewportView(tblNecessidades);
        Celulas.addArea(this, "Necessidades de Compra", scrollNec, 0, 1, 3);
        ContatoScrollPane scrollForn = new ContatoScrollPane();
        scrollForn.setViewportView(tblFornecedores);
        Celulas.addArea(this, "Fornecedores (Lead Time)", scrollForn, 0, 2, 3);
    }

    /**
     * The active needs of the logged company with no quotation item, each with the lead times of
     * its grade, all to be quoted.
     */
    private void pesquisar() {
        try {
            // Runs as one database work unit; both queries use its session, and the loaded
            // entities are handed to the screen afterwards.
            List<HashMap> linhas = CoreBdUtil.getInstance().executeWork(s -> {
                List<HashMap> l = new ArrayList<HashMap>();
                // A null desativarNecessidade, or any value but 1, counts as active; needs are
                // ordered by oldest need date first, with ties broken by identifier.
                List<NecessidadeCompra> necs = s.createQuery("from NecessidadeCompra n where n.empresa = :empresa"
                        + " and n.itemCotacaoCompraGerada is null and (n.desativarNecessidade is null or n.desativarNecessidade <> 1)"
                        + " order by n.dataNecessidade, n.identificador").setParameter("empresa", StaticObjects.getLogedEmpresa()).list();
                for (NecessidadeCompra n : necs) {
                    List<HashMap> leads = new ArrayList<HashMap>();
                    // Queries, for each need, the lead times whose grade is the need's grade. Each
                    // one starts with cotar true, so every supplier quotes unless it is unticked.
                    for (Object lead : s.createQuery("from LeadTimeFornProduto l where l.gradeCor = :gradeCor order by l.identificador")
                            .setParameter("gradeCor", n.getGradeCor()).list()) {
                        HashMap h = new HashMap();
                        h.put("lead", lead);
                        h.put("cotar", Boolean.TRUE);
                        leads.add(h);
                    }
                    HashMap h = new HashMap();
                    h.put("necessidade", n);
                    h.put("leads", leads);
                    l.add(h);
                }
                return l;
            });
            tblNecessidades.addRows(linhas, false);
            // The previous supplier list belonged to a row that is no longer shown, so it is
            // emptied.
            tblFornecedores.clearTable();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as necessidades de compra.\n" + ex.getMessage());
        }
    }

    private void mostrarFornecedores() {
        HashMap h = (HashMap) tblNecessidades.getSelectedObject();
        // With no need selected, the supplier table is emptied.
        tblFornecedores.addRows(h != null ? (List) h.get("leads") : new ArrayList(), false);
    }

    private void gerarCotacao() {
        // The needs are the selected rows of the upper table; if none is selected, the method
        // stops with an error.
        List selecionadas = tblNecessidades.getSelectedObjects();
        if (selecionadas == null || selecionadas.isEmpty()) {
            DialogsHelper.showError("Selecione as necessidades de compra a cotar.");
            return;
        }
        // One timestamp serves as the quotation date, the registration date and each item's date.
        Date hoje = new Date();
        CotacaoCompra cotacao = new CotacaoCompra();
        cotacao.setDataCotacaoCompra(hoje);
        cotacao.setDatacadastro(hoje);
        cotacao.setEmpresa(StaticObjects.getLogedEmpresa());
        cotacao.setFechada((short) 0);
        cotacao.setUsuarioComprador(StaticObjects.getUsuario());
        cotacao.setSituacaoCotacaoCompra(StaticObjects.getOpcoesCompraSuprimentos().getSituacaoCotacaoCompraCadastro());
        cotacao.setItensCotacaoCompra(new ArrayList<ItemCotacaoCompra>());
        cotacao.setLogsCotacaoCompra(new ArrayList<LogCotacaoCompra>());
        try {
            for (Object o : selecionadas) {
                HashMap h = (HashMap) o;
                NecessidadeCompra nec = (NecessidadeCompra) h.get("necessidade");
                List<LeadTimeFornProduto> leads = new ArrayList<LeadTimeFornProduto>();
                for (Object l : (List) h.get("leads")) {
                    // Only entries whose cotar is exactly Boolean.TRUE pass; null counts as not
                    // quoting.
                    if (Boolean.TRUE.equals(((HashMap) l).get("cotar"))) {
                        leads.add((LeadTimeFornProduto) ((HashMap) l).get("lead"));
                    }
                }
                // A need with no supplier left stops the whole generation before the quotation is
                // saved.
                if (leads.isEmpty()) {
                    DialogsHelper.showError("A necessidade " + nec.getIdentificador() + " não tem fornecedor a cotar: cadastre o lead time do fornecedor para o produto.");
                    return;
                }
                ItemCotacaoCompra item = new ItemCotacaoCompra();
                item.setCotacaoCompra(cotacao);
                item.setDataCadastro(hoje);
                item.setGradeCor(nec.getGradeCor());
                item.setQuantidade(nec.getQuantidadeNecessidade());
                // The need's quantity is taken as it is, with a conversion factor of 1.0.
                item.setFatorConversao(1.0);
                item.setCentroCustoReq(nec.getCentroCusto());
                // The supplier quotes for the item are built by UtilitiesCotacaoCompra from the
                // chosen lead times.
                item.setFornecedoresItemCotacaoCompra(UtilitiesCotacaoCompra.findFornecedoresItemCotacaoCompra(item, leads));
                // The need is tied to its item before saving; once the quotation is stored, this
                // link keeps the need out of the next search.
                nec.setItemCotacaoCompraGerada(item);
                item.setNecessidadesCompra(new ArrayList<NecessidadeCompra>());
                item.getNecessidadesCompra().add(nec);
                cotacao.getItensCotacaoCompra().add(item);
            }
            // The saved quotation replaces the local one, so the message shows its assigned
            // identifier.
            cotacao = (CotacaoCompra) CoreDAOFactory.getInstance().getDAOCotacaoCompra().saveOrUpdate(cotacao);
            DialogsHelper.showInfo("Cotação de compra " + cotacao.getIdentificador() + " gerada.");
            // Searching again drops the needs just quoted from the table.
            pesquisar();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // On failure every selected need is unlinked again, so the in-memory objects match the
            // unsaved state and can be generated again.
            for (Object o : selecionadas) {
                ((NecessidadeCompra) ((HashMap) o).get("necessidade")).setItemCotacaoCompraGerada(null);
            }
            DialogsHelper.showError("Erro ao gerar a cotação de compra.\n" + ex.getMessage());
        }
    }
}
