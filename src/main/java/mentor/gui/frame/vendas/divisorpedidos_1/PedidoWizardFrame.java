/*
 * Splits one sales order into two as a wizard step: an original order and a new order built from
 * some of its items arrive in the parameter map. On entry, processarPedidos subtracts the new
 * order's grid quantities from the matching original items, then recomputes quantities, weights,
 * values, taxes, titles and release items for both orders and links the new order to the original
 * as its parent. The new order is then shown in an embedded order panel for editing. On leaving,
 * the screen is copied back, titles are created if the new order has none, and both orders go to
 * the order service in one call whose result is merged into the shared map.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.interfaces.ContatoClearComponent;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;

import org.apache.log4j.Logger;

public class PedidoWizardFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, WizardListener, ContatoClearComponent {

    /**
     * Embedded order panel that shows and edits pedidoNew; showPanel loads the order into it and
     * closePanel reads the edits back.
     */
    private PedidoFrame pnlPedido;
    private static Logger logger = Logger.getLogger(PedidoWizardFrame.class);

    /**
     * Parameter map received in showPanel and returned by closePanel; closePanel merges the save
     * result into it, so showPanel must have run first.
     */
    private HashMap map;
    Pedido pedidoOld;
    /**
     * Split-off order shown on screen; after processing its parent is pedidoOld, which keeps the
     * remaining quantities.
     */
    Pedido pedidoNew;

    public PedidoWizardFrame() {
        initComponents();
        pnlPedido = new PedidoFrame();
        scrollPedido.setViewportView(pnlPedido);
        // Same call is repeated in showPanel once the order has been loaded onto the screen.
        ManageComponents.manageComponentsState(pnlPedido.getPnlItensPedidos(), 0, false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollPedido = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollPedido, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoScrollPane scrollPedido;
    // End of variables declaration//GEN-END:variables

    @Override
    public void showPanel(HashMap parameters, int origin) throws ContatoWizardException {
        map = parameters;
        // Only origin 1 runs the split; re-running it on other origins would subtract the new
        // quantities from the original order a second time.
        if (origin != 1) {
            return;
        }
        try {
            pedidoOld = ((Pedido) parameters.get("pedidoOld"));
            pedidoNew = ((Pedido) parameters.get("pedidoNew"));
            // Must run before the panel loads pedidoNew, because it recomputes totals and sets the
            // parent link that the screen then shows.
            processarPedidos();
            pnlPedido.bloquearEdicaoPedido();
            pnlPedido.setCurrentObject(pedidoNew);
            pnlPedido.callCurrentObjectToScreen();
            pnlPedido.ratearValoresAcessorios(pedidoNew.getItemPedido());
            ManageComponents.manageComponentsState(pnlPedido.getPnlItensPedidos(), 0, false);
            pnlPedido.habilitarCondicoesPagamento();
            pnlPedido.habilitarDataPrevSaidaFat();
            // Reads back the panel's object after accessory apportioning and enabling of payment
            // conditions, so later steps use what the panel holds.
            pedidoNew = (Pedido) pnlPedido.getCurrentObject();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException(ex.getMessage());
        }
    }

    @Override
    public HashMap closePanel(int origin) throws ContatoWizardException {
        // Other origins return the map without saving anything.
        if (origin != 1) {
            return map;
        }
        try {
            // Copies screen edits into the object first, so changed payment conditions and dates
            // are part of what gets saved.
            pnlPedido.screenToCurrentObject();
            pedidoNew = (Pedido) pnlPedido.getCurrentObject();
            salvarPedidos();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The error is both shown to the user and rethrown with the same text as a wizard
            // exception.
            DialogsHelper.showError("Erro ao salvar o Pedido.\n" + ex.getMessage());
            throw new ContatoWizardException("Erro ao salvar o Pedido.\n" + ex.getMessage());
        }
        return map;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Any Throwable during screen read or validation is logged and answered with false, so
        // Next is refused instead of failing.
        try {
            pnlPedido.screenToCurrentObject();
            Boolean b = pnlPedido.isValidBeforeSave();
            return b;
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is always allowed.
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Pedido";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlPedido.afterShow();
    }

    /**
     * The wizard listener callbacks below do nothing in this step.
     */
    @Override
    public void goNext(WizardInterface destination, int origin) {

    }

    @Override
    public void goPrevious(WizardInterface destination, int origin) {

    }

    @Override
    public void endWizard(WizardInterface wizard) {

    }

    @Override
    public void openWizard(WizardInterface wizard) {

    }

    @Override
    public void cancelWizard(WizardInterface wizard) {

    }

    @Override
    public void clear() {
        // Resets the screen and gives the panel an empty list.
        pnlPedido.clearScreen();
        pnlPedido.setList(new ArrayList<>());
    }

    /**
     * For each original item, finds the new items whose transient origin item has the same
     * identifier, and for each new grid subtracts its quantity from the first original grid with
     * the same color grid. Example: original grid 10 and new grid 4 leave 6; new grid 10 leaves 0,
     * so that grid is dropped.
     */
    private void processarPedidos() throws ExceptionService {
        List itensToRemove = new ArrayList();

        for (Object ob : pedidoOld.getItemPedido()) {
            ItemPedido itemAntigo = (ItemPedido) ob;
            for (Object o : pedidoNew.getItemPedido()) {
                ItemPedido itemNovo = (ItemPedido) o;

                if (itemNovo.getItemOrigTransient() != null &&
                        itemNovo.getItemOrigTransient().getIdentificador().equals(itemAntigo.getIdentificador())) {

                    for (Object obj : itemNovo.getGradeItemPedido()) {

                        GradeItemPedido gradeNova = (GradeItemPedido) obj;
                        List grToRemove = new ArrayList();
                        for (Object obc : itemAntigo.getGradeItemPedido()) {
                            GradeItemPedido gradeAntiga = (GradeItemPedido) obc;
                            if (gradeNova.getGradeCor().equals(gradeAntiga.getGradeCor())) {
                                gradeAntiga.setQuantidade(gradeAntiga.getQuantidade() - gradeNova.getQuantidade());
                                if (gradeAntiga.getQuantidade() <= 0d) {
                                    grToRemove.add(gradeAntiga);
                                }
                                // Only the first matching grid is reduced for each new grid.
                                break;
                            }
                        }
                        // Grids are removed after the inner loop, not while iterating the same
                        // list.
                        itemAntigo.getGradeItemPedido().removeAll(grToRemove);
                    }
                }
            }
            // The stored total is still the pre-split value here (it is recomputed from grids only
            // in setarQtdTotalPedido), so an item left with grids but no positive stored total is
            // also dropped.
            if (itemAntigo.getQuantidadeTotal() <= 0 || itemAntigo.getGradeItemPedido().isEmpty()) {
                itensToRemove.add(itemAntigo);
            }

        }
        // Items are removed after the loop so the list being iterated is not modified.
        pedidoOld.getItemPedido().removeAll(itensToRemove);
        List itensOld = pedidoOld.getItemPedido();
        pedidoOld.setItemPedido(itensOld);
        // Totals and weights must be refreshed first, since calcularValores multiplies by
        // getQuantidadeTotal.
        setarQtdTotalPedido(pedidoOld);
        setarQtdTotalPedido(pedidoNew);
        // Each order is recalculated with its own informed discount, expense, freight and
        // insurance percentages.
        calcularValores(pedidoNew, pedidoNew.getPercDescontoInf(), pedidoNew.getPercDespAcessoriaInf(), pedidoNew.getPercFreteInf(), pedidoNew.getPercSeguroInf());
        calcularValores(pedidoOld, pedidoOld.getPercDescontoInf(), pedidoOld.getPercDespAcessoriaInf(), pedidoOld.getPercFreteInf(), pedidoOld.getPercSeguroInf());
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedidoNew, StaticObjects.getOpcoesFaturamento());
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedidoOld, StaticObjects.getOpcoesFaturamento());
        // Taxes come after the values so they are computed on the rescaled item amounts.
        calcularImpostos(pedidoNew);
        calcularImpostos(pedidoOld);
        // Only the original order's titles are rescaled; the new order gets titles at save time in
        // criarTitulosPedidoNew when it has none.
        atualizarValoresTitulos(pedidoOld);
        // Release items are rebound to the item lists as they stand after the split.
        atualizarLiberacoes(pedidoNew);
        atualizarLiberacoes(pedidoOld);

        pnlPedido.setCurrentObject(pedidoNew);
        pnlPedido.currentObjectToScreen();

        pedidoNew.setPedidoPai(pedidoOld);
    }

    /**
     * Sums each item's grid quantities into its total and adds product unit weight times that
     * total to the order weight; grids 3 and 2 with unit weight 1.5 give total 5 and weight 7.5.
     * Also points every item back at the order that now holds it.
     */
    private void setarQtdTotalPedido(Pedido pedido) {
        Double pesoTotal = 0d;
        for (Object i : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) i;
            it.setPedido(pedido);
            double qtd = 0d;
            for (Object oc : it.getGradeItemPedido()) {
                GradeItemPedido g = (GradeItemPedido) oc;
                qtd += g.getQuantidade();
            }
            it.setQuantidadeTotal(qtd);
            pesoTotal += (it.getProduto().getPesoUnitario() * qtd);
        }
        pedido.setPesoTotal(pesoTotal);
    }

    /**
     * Recomputes each item's base as quantity times conversion factor (1 when null) times unit
     * price, and rescales gross value and bank credit by new base over old gross. Example: old
     * gross 100, quantity 6 at 10 gives base 60 and ratio 0.6; a zero old gross keeps ratio 1.
     */
    public void calcularValores(Pedido p, Double percDesconto, Double percDespAcessoria, Double percFrete, Double percSeguro) {
        Double vlrBc = 0d;
        Double vlrFrete = 0d;
        Double vlrFreteInf = 0d;
        Double vlrDesconto = 0d;
        Double vlrDescontoInf = 0d;
        Double vlrDespAcess = 0d;
        Double vlrDespAcessInf = 0d;
        Double vlrSeguro = 0d;
        Double vlrSeguroInf = 0d;
        Double vlrtotalBruto = 0d;
        Double vlrtotal = 0d;

        for (Object o : p.getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            Double valorOld = i.getValorTotalBruto();
            Double vlrNew = i.getQuantidadeTotal() * (i.getFatorConversao() != null ? i.getFatorConversao().doubleValue() : 1.0) * i.getValorUnitario();
            Double aux = valorOld != 0d ? vlrNew / valorOld : 1d;
            // Base is stored first so the percentage charges below are taken from it.
            i.setValorTotal(vlrNew);
            i.setValorBancoCredito(i.getValorBancoCredito() * aux);
            // A flag of 0 means the order-level percentage is applied and the amount also counts
            // toward the informed total; otherwise the item's own percentage is used. Freight,
            // expense and insurance below follow the same rule.
            if (i.getDescontoItem().equals((short) 0)) {
                i.setValorDesconto(i.getValorTotal() * percDesconto / 100);
                vlrDescontoInf += i.getValorDesconto();
            } else {
                i.setValorDesconto(i.getValorTotal() * i.getPercDesconto() / 100);
            }
            if (i.getDespAcessItem().equals((short) 0)) {
                i.setValorDespesaAcessoria(i.getValorTotal() * percDespAcessoria / 100);
                vlrDespAcessInf += i.getValorDespesaAcessoria();
            } else {
                i.setValorDespesaAcessoria(i.getValorTotal() * i.getPercDespesaAcessoria() / 100);
            }
            if (i.getFreteItem().equals((short) 0)) {
                i.setValorFrete(i.getValorTotal() * percFrete / 100);
                vlrFreteInf += i.getValorFrete();
            } else {
                i.setValorFrete(i.getValorTotal() * i.getPercFrete() / 100);
            }

            if (i.getSeguroItem().equals((short) 0)) {
                i.setValorSeguro(i.getValorTotal() * percSeguro / 100);
                vlrSeguroInf += i.getValorSeguro();
            } else {
                i.setValorSeguro(i.getValorTotal() * i.getPercSeguro() / 100);
            }
            i.setValorTotalBruto(i.getValorTotalBruto() * aux);
            // Net total is base plus freight, expense and insurance minus discount; base 60 with
            // 10% discount (6) and 5% freight (3) gives 57.
            i.setValorTotal(i.getValorTotal() + i.getValorFrete() + i.getValorDespesaAcessoria() + i.getValorSeguro() - i.getValorDesconto());
            vlrBc = vlrBc + i.getValorBancoCredito();
            vlrFrete = vlrFrete + i.getValorFrete();
            vlrDesconto = vlrDesconto + i.getValorDesconto();
            vlrDespAcess = vlrDespAcess + i.getValorDespesaAcessoria();
            vlrSeguro = vlrSeguro + i.getValorSeguro();
            vlrtotal = vlrtotal + i.getValorTotal();
            vlrtotalBruto = vlrtotalBruto + i.getValorTotalBruto();
        }
        // Order totals are the sums of the item values just computed.
        p.setValorBancoCredito(vlrBc);
        p.setValorDesconto(vlrDesconto);
        p.setValorDespAcessoria(vlrDespAcess);
        p.setValorFrete(vlrFrete);
        p.setValorSeguro(vlrSeguro);
        p.setValorDescontoInf(vlrDescontoInf);
        p.setValorDespAcessoriaInf(vlrDespAcessInf);
        p.setValorFreteInf(vlrFreteInf);
        p.setValorSeguroInf(vlrSeguroInf);
        p.setValorTotal(vlrtotal);
        p.setValorTotalBruto(vlrtotalBruto);
    }

    /**
     * Scales every title by item total over title total, so the titles add up to the reduced order
     * value; items 600 and titles 1000 give factor 0.6.
     */
    private void atualizarValoresTitulos(Pedido p) {
        HashMap h = getValorTotalItemPedido(p.getItemPedido());
        Double valor = (Double) h.get("valorTotal");
        Double valorTitulos = getValorTotalTitulos(getTitulosAll(p.getInfPagamentoPedido()));
        Double aux = valor / valorTitulos;
        for (InfPagamentoPedido inf : p.getInfPagamentoPedido()) {
            Double valorTotal = 0d;
            for (Titulo t : inf.getTitulos()) {
                t.setValor(t.getValor() * aux);
                if (t.getPercJurosMes() != null && t.getPercJurosMes() > 0d) {
                    t.setPercJurosMes(t.getPercJurosMes());
                    // Daily interest is the monthly rate over 30 days; a 300 title at 3% gives 0.3
                    // per day.
                    t.setVrJurosDia((t.getValor() * (t.getPercJurosMes() / 100)) / 30);
                } else {
                    // A null or non-positive rate is normalized to zero rate and zero daily
                    // interest.
                    t.setPercJurosMes(0d);
                    t.setVrJurosDia(0d);
                }
                valorTotal += t.getValor();
            }
            inf.setPedido(p);
            // Each payment entry's value becomes the sum of its rescaled titles, and its
            // management entries are created from the order items and those titles.
            inf.setValor(valorTotal);
            CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(p.getItemPedido(), inf.getTitulos(), p.getEmpresa());
        }
    }

    /**
     * Titles are created before the request so the service receives the new order with payments,
     * and both orders and the logged-in user are sent in a single call.
     */
    private void salvarPedidos() throws ExceptionService {
        CoreRequestContext request;
        request = new CoreRequestContext();
        criarTitulosPedidoNew();
        request.setAttribute("pedidoNew", pedidoNew);
        request.setAttribute("pedidoOld", pedidoOld);
        request.setAttribute("usuario", StaticObjects.getUsuario());
        HashMap h = (HashMap) ServiceFactory.getPedidoService().execute(request, "salvarPedidoOldAndPedidoNew");
        map.putAll(h);
        // The saved order returned by the service replaces the local one, so the shown identifier
        // is the stored one.
        pedidoNew = (Pedido) h.get("pedidoNew");
        DialogsHelper.showInfo("Pedido salvo com sucesso. Id. Pedido: " + pedidoNew.getIdentificador());
    }

    private void calcularImpostos(Pedido p) {

        // Runs only when the order has a billing unit and the billing option to preview taxes
        // equals 1.
        if (p.getUnidadeFatCliente() != null
                && (StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() != null)
                && (StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido().shortValue() == 1)) {
            try {
                CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(p.getItemPedido(), p.getUnidadeFatCliente().getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                        p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(), p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado(), StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(), p.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(), StaticObjects.getEmpresaContabil(), p.getUnidadeFatCliente(), StaticObjects.getOpcoesFaturamento().getVersaoNFe(), StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionCalculoIPI ex) {
                // Calculation errors are shown to the user but not rethrown, and the item totals
                // with taxes are still summed afterwards.
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao calcular os impostos.");
            } catch (ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
            Double valorTotalComImpostos = 0.0;
            // Order total with taxes is the sum of the items' totals with taxes.
            for (ItemPedido i : p.getItemPedido()) {
                valorTotalComImpostos = valorTotalComImpostos + i.getValorTotalComImpostos();
            }
            p.setValorTotalComImpostos(valorTotalComImpostos);
        }
    }

    private Double getValorTotalTitulos(List<Titulo> titulos) {
        return CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(titulos);
    }

    private HashMap getValorTotalItemPedido(List<ItemPedido> itemPedido) {
        return CoreUtilityFactory.getUtilityPedido().getValorTotalItemPedido(itemPedido);
    }

    /**
     * Copies the release list into a new LinkedList, drops entries whose order item is no longer
     * in the order (by equals), and repoints the rest at the instance found in the order's list.
     * Entries without an order item are kept untouched.
     */
    private void atualizarLiberacoes(Pedido ped) {
        //faz uma cópia da lista.
        ped.getLiberacaoPedidoPed().setItens(new LinkedList<LiberacaoPedidoPedItem>(ped.getLiberacaoPedidoPed().getItens()));
        ArrayList toRem = new ArrayList();
        for (LiberacaoPedidoPedItem iten : ped.getLiberacaoPedidoPed().getItens()) {
            if (iten.getItemPedido() != null) {
                //a lista do pedido foi alterada
                Optional<ItemPedido> found = ped.getItemPedido().
                        stream().filter(i -> i.equals(iten.getItemPedido()))
                        .findFirst();
                if (!found.isPresent()) {
                    toRem.add(iten);
                } else {
                    iten.setItemPedido(found.get());
                }
            }
        }

        // Removal happens after the loop so the list being iterated is not changed.
        ped.getLiberacaoPedidoPed().getItens().removeAll(toRem);

    }

    /**
     * Flattens the titles of every payment entry into one new list.
     */
    private List<Titulo> getTitulosAll(List<InfPagamentoPedido> infPagamentoPedido) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (InfPagamentoPedido inf : infPagamentoPedido) {
            titulos.addAll(inf.getTitulos());
        }
        return titulos;
    }

    /**
     * Generates titles when the new order has no payment entries or none of its entries holds a
     * title; a generation error is rethrown as ExceptionService so closePanel shows it.
     */
    private void criarTitulosPedidoNew() throws ExceptionService {
        if (pedidoNew.getInfPagamentoPedido() == null || pedidoNew.getInfPagamentoPedido().isEmpty() || titulosIsEmpty(pedidoNew.getInfPagamentoPedido())) {
            try {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedidoNew, StaticObjects.getOpcaoFinanceira());
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getMessage());
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Returns true when every entry has null or empty titles, including for an empty list, and
     * false at the first entry that has any.
     */
    private boolean titulosIsEmpty(List<InfPagamentoPedido> pagamentos) {
        for (InfPagamentoPedido i : pagamentos) {
            if (i.getTitulos() == null || i.getTitulos().isEmpty()) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }
}
