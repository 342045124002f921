/*
 * Tests the sale price analysis both through the service called by name and through the price
 * analysis screen. Every row is built with its other percentages zeroed by reflection, so each
 * expected price is 125 (100 / 0.80) divided by one minus the tax shares inside the price. The
 * screen tests save what they need in a single Hibernate work unit and record each object in a
 * list, newest first. They drive the Swing controls on the event thread, read the results from
 * fields and tables, and delete the list in a finally block. TelasTeste.MENSAGENS is cleared
 * before each action and checked afterwards.
 */
package mentor.service.impl.analiseprecovendaproduto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdCPFiscal;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdModFiscal;

import java.util.Arrays;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.service.CoreRequestContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sale price analysis of the retail (fiscal coupon) rows, called by name as the price analysis
 * screen calls it: cost 100 with 20 % profit gives a base of 125, and 18 % ICMS inside the price
 * gives 125 / 0.82.
 */
public class ServiceAnalisePrecoVendaProdutoTest {

    /**
     * Prepares the database once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @Test
    public void calculaOPrecoDasLinhasDeCupomFiscal() throws Exception {
        // No financial charge and no days, so ICMS is the only share inside the price.
        AnalisePrecoVendaProdCPFiscal item = analisarLinhaDeCupom(0.0, 0.0);

        // 125 / 0.82 ≈ 152.44, and 18 % of it ≈ 27.44; 152.44 − 27.44 = 125, so the ICMS sits
        // inside the price. The total equals the sale value exactly, because this row adds nothing
        // on top.
        assertEquals(125.0 / 0.82, item.getValorVenda(), 0.0001);
        assertEquals(125.0 / 0.82 * 0.18, item.getValorICMS(), 0.0001);
        assertEquals(item.getValorVenda(), item.getValorTotal(), 0.0);
    }

    /**
     * A financial charge of 3 % a month over 30 days enters the price as 3 % more: 125 / 0.79.
     */
    @Test
    public void encargoFinanceiroEntraNoPreco() throws Exception {
        AnalisePrecoVendaProdCPFiscal item = analisarLinhaDeCupom(3.0, 30.0);

        // 125 / 0.79 ≈ 158.23 against 152.44 with no charge.
        assertEquals(125.0 / 0.79, item.getValorVenda(), 0.0001);
    }

    /**
     * A retail row of ICMS 18 %, cost 100 and 20 % profit, analysed with the charge given.
     */
    private static AnalisePrecoVendaProdCPFiscal analisarLinhaDeCupom(double percEncFinanceiro, double diasEncFinanceiro) throws Exception {
        // The service writes its results into this same object, which is why it is returned and
        // read after the call.
        AnalisePrecoVendaProdCPFiscal item = new AnalisePrecoVendaProdCPFiscal();
        item.setPisCofinsQtde(0);
        item.setPercICMS(18.0);
        // Each listed name becomes a setPercX(Double) call with 0.0, so no other tax enters the
        // divisor; if a setter is renamed, getMethod throws NoSuchMethodException.
        for (String perc : new String[]{"CIDE", "Cofins", "CofinsQtde", "ContSocialEmp", "IRPJEmp", "Iss", "Outros", "Pis", "PisQtde", "SimplesEmp"}) {
            AnalisePrecoVendaProdCPFiscal.class.getMethod("setPerc" + perc, Double.class).invoke(item, 0.0);
        }
        // The attributes the service reads by name; the list holds just this one row.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("valorCusto", 100.0);
        cq.setAttribute("percLucro", 20.0);
        cq.setAttribute("gradeCor", null);
        cq.setAttribute("tributacaoItemProduto", Arrays.asList(item));
        cq.setAttribute("percFrete", 0.0);
        cq.setAttribute("percSeguro", 0.0);
        cq.setAttribute("percDespAcessorias", 0.0);
        cq.setAttribute("percEncFinanceiro", percEncFinanceiro);
        cq.setAttribute("diasEncFinanceiro", diasEncFinanceiro);
        // Runs the method by its name as a string, the way the screen calls it.
        ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "analisarPrecoVendaProdutoTributacaoItem");
        return item;
    }

    /**
     * A row of ICMS 18 % and IPI 10 % of a state, confirmed on the price analysis screen opened
     * from the menu with cost 100 and 20 % profit: the price is 125 / 0.82 with ICMS and IPI on
     * it; with IPI in the ICMS base the ICMS rate counts as 19.8 % in the price (125 / 0.802) and
     * in the ICMS, the IPI on the price. With ST (index 1.4, 18 %) the ST less the ICMS once. A
     * retail row of ICMS 18 % confirmed: 125 / 0.82.
     */
    @Test
    public void linhaDoModeloFiscalConfirmadaNaTela() throws Exception {
        mentor.gui.TelasTeste.entrar();
        mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame tela = mentor.gui.TelasTeste.abrir(mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame.class);
        // Two rows differ only in the IPI-in-ICMS-base flag, 0 and 1; the third is made into an ST
        // row below.
        AnalisePrecoVendaProdModFiscal normal = linha((short) 0);
        AnalisePrecoVendaProdModFiscal ipiNaBase = linha((short) 1);
        AnalisePrecoVendaProdModFiscal comSt = linha((short) 0);
        comSt.getIncidenciaIcms().setIcmsSt(1);
        comSt.setIndiceAlteracaoST(1.4);
        comSt.setDescontoPadrao(0.0);
        comSt.setPercICMSST(18.0);
        // The fiscal rows panel and the retail rows panel are read from the frame's private fields
        // by name.
        mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaModFiscalFrame linhas = mentor.gui.TelasTeste.campo(tela, "pnlAnaliseCustoProdModFiscalFrame");
        mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaCPFiscalFrame cupons = mentor.gui.TelasTeste.campo(tela, "pnlAnaliseCustoProdCPFiscalFrame");
        // Built like the row of analisarLinhaDeCupom, but without setPisCofinsQtde.
        AnalisePrecoVendaProdCPFiscal cupom = new AnalisePrecoVendaProdCPFiscal();
        cupom.setPercICMS(18.0);
        for (String perc : new String[]{"CIDE", "Cofins", "CofinsQtde", "ContSocialEmp", "IRPJEmp", "Iss", "Outros", "Pis", "PisQtde", "SimplesEmp"}) {
            AnalisePrecoVendaProdCPFiscal.class.getMethod("setPerc" + perc, Double.class).invoke(cupom, 0.0);
        }
        // All control changes and confirmations run on the event thread.
        mentor.gui.TelasTeste.naEdt(() -> {
            ((contato.swing.ContatoRadioButton) mentor.gui.TelasTeste.campo(tela, "rdbValorInformado")).setSelected(true);
            ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtValorInformado")).setDouble(100.0);
            ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtMargemLucro")).setDouble(20.0);
            // Zeroing freight, insurance, commission and the other fields leaves only profit and
            // taxes in the price.
            for (String campo : new String[]{"txtPercFrete", "txtPercSeguro", "txtPercComissao", "txtOutrosValores", "txtPercDespAcess", "txtPercEncargos",
                "txtNrDiasEncargosFinanceiros"}) {
                ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, campo)).setDouble(0.0);
            }
            // Each row is made the panel's current object before its confirm is fired, so the
            // confirm acts on that row; the event is sent to the frame with the confirm button as
            // its source, as a click would send it.
            for (AnalisePrecoVendaProdModFiscal l : java.util.Arrays.asList(normal, ipiNaBase, comSt)) {
                linhas.setCurrentObject(l);
                tela.actionPerformed(new java.awt.event.ActionEvent(linhas.getToolbar().getBtnConfirm(), java.awt.event.ActionEvent.ACTION_PERFORMED, "Confirmar"));
            }
            cupons.setCurrentObject(cupom);
            // The retail panel's toolbar is reached through getContatoToolbar, not getToolbar.
            tela.actionPerformed(new java.awt.event.ActionEvent(cupons.getContatoToolbar().getBtnConfirm(), java.awt.event.ActionEvent.ACTION_PERFORMED, "Confirmar"));
        });
        assertEquals(125.0 / 0.82, cupom.getValorVenda(), 0.0001);
        assertEquals(cupom.getValorVenda(), cupom.getValorTotal(), 0.0);
        // Normal row: sale 152.44, ICMS 27.44, IPI 10 % on top 15.24, total 167.68.
        assertEquals(125.0 / 0.82, normal.getValorVenda(), 0.0001);
        assertEquals(125.0 / 0.82 * 0.18, normal.getValorICMS(), 0.0001);
        assertEquals(125.0 / 0.82 * 0.10, normal.getValorIpi(), 0.0001);
        assertEquals(125.0 / 0.82 * 1.10, normal.getValorTotal(), 0.0001);
        // With IPI in the base the ICMS share is 18 % × 1.10 = 19.8 %, so the divisor is 0.802:
        // sale ≈ 155.86, ICMS ≈ 30.86, IPI ≈ 15.59.
        assertEquals(125.0 / 0.802, ipiNaBase.getValorVenda(), 0.0001);
        assertEquals(125.0 / 0.802 * 0.198, ipiNaBase.getValorICMS(), 0.0001);
        assertEquals(125.0 / 0.802 * 0.10, ipiNaBase.getValorIpi(), 0.0001);
        // 213.41 is the sale of 152.439… times the index 1.4, to the cent; the ST is 18 % of that
        // less the row's own ICMS: 38.41 − 27.44 ≈ 10.97.
        assertEquals(213.41 * 0.18 - 125.0 / 0.82 * 0.18, comSt.getValorICMSST(), 0.0001);
    }

    /**
     * "Calcular valores" on a new analysis of the price analysis screen: the percentages come from
     * the latest analysis (profit 20 %, freight 2 %), the cost is the 100 typed; each state gets a
     * row of each active fiscal model of the product there (ICMS 18 % in one, 12 % in the other,
     * IPI 10 % on top), the retail row takes the product's ICMS of 17 %, and the statistics show
     * the lowest and highest prices and the mean of the prices.
     */
    @Test
    public void calculaOsValoresDeTodosOsEstadosECupom() throws Exception {
        mentor.gui.TelasTeste.entrar();
        // Objects go in at the front, so the finally block deletes them in reverse order of
        // saving, dependents first; cadastrosDaTela appends at the end, so the records it adds are
        // deleted last.
        java.util.List<Object> criados = new java.util.ArrayList<>();
        Object[] dados = mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.AnalisePrecoVendaProduto ultima = new com.touchcomp.basementor.model.vo.AnalisePrecoVendaProduto();
            // A cadastre date far ahead of any real one makes this the latest analysis, the one
            // whose percentages the screen takes.
            ultima.setDataCadastro(new java.util.GregorianCalendar(2099, 0, 1).getTime());
            // Every percentage is zeroed, and then only freight 2 % and profit 20 % are set.
            for (String perc : new String[]{"Comissao", "ContSocial", "DespAcessorias", "EncFinanceiros", "IRPJ", "Seguro", "Simples"}) {
                ultima.getClass().getMethod("setPerc" + perc, Double.class).invoke(ultima, 0.0);
            }
            ultima.setPercFrete(2.0);
            ultima.setPercLucro(20.0);
            ultima.setNrDiasEncFinanceiros(0.0);
            ultima.setValorOutros(0.0);
            com.touchcomp.basementor.model.vo.Produto produto = new com.touchcomp.basementor.model.vo.Produto();
            produto.setNome("TORNEIRA " + System.nanoTime());
            // All of the product's rates are zero except ICMS 17 %, which the retail row takes.
            for (String al : new String[]{"Cide", "Cofins", "CofinsQtde", "ContSoc", "Funrural", "Inss", "Ipi", "Irrf", "Iss", "Lei10833", "Outros", "Pis", "PisQtde"}) {
                produto.getClass().getMethod("setAliquota" + al, Double.class).invoke(produto, 0.0);
            }
            produto.setAliquotaIcms(17.0);
            produto.setPercSestSenat(0.0);
            produto.setIpiTributadoQuantidade((short) 0);
            produto.setPisCofinsTributadoQuantidade((short) 0);
            com.touchcomp.basementor.model.vo.ProdutoGrade grade = new com.touchcomp.basementor.model.vo.ProdutoGrade();
            grade.setProduto(produto);
            com.touchcomp.basementor.model.vo.GradeCor cor = new com.touchcomp.basementor.model.vo.GradeCor();
            cor.setProdutoGrade(grade);
            // Grade and colour are wired to each other in both directions.
            grade.setGradesCores(new java.util.ArrayList<>(Arrays.asList(cor)));
            com.touchcomp.basementor.model.vo.IncidenciaIcms incidencia = new com.touchcomp.basementor.model.vo.IncidenciaIcms();
            incidencia.setIcmsSt(0);
            com.touchcomp.basementor.model.vo.TributacaoItem tributacao = new com.touchcomp.basementor.model.vo.TributacaoItem();
            tributacao.setDescricao("TRIBUTADO 17");
            tributacao.setIncidenciaIcms(incidencia);
            com.touchcomp.basementor.model.vo.TributacaoItemProduto tributacaoProduto = new com.touchcomp.basementor.model.vo.TributacaoItemProduto();
            tributacaoProduto.setProduto(produto);
            tributacaoProduto.setTributacaoItem(tributacao);
            // Saved in dependency order: the analysis, the product, its grade, then the taxation
            // records that refer to them.
            for (Object o : Arrays.asList(ultima, produto, grade, incidencia, tributacao, tributacaoProduto)) {
                s.save(o);
                criados.add(0, o);
            }
            cadastrosDaTela(s, criados);
            com.touchcomp.basementor.model.vo.UnidadeFederativa[] ufs = new com.touchcomp.basementor.model.vo.UnidadeFederativa[2];
            // ICMS for state X0 and state X1, in that order; IPI is 10 % in both.
            double[] icms = {18.0, 12.0};
            for (int i = 0; i < 2; i++) {
                ufs[i] = new com.touchcomp.basementor.model.vo.UnidadeFederativa();
                ufs[i].setSigla("X" + i);
                ufs[i].setDescricao("ESTADO " + i);
                com.touchcomp.basementor.model.vo.ModeloFiscalIcms mIcms = new com.touchcomp.basementor.model.vo.ModeloFiscalIcms();
                mIcms.setTipoAliquotaIcms((short) 2);
                mIcms.setAliquotaIcms(icms[i]);
                mIcms.setIncidenciaIcms(incidencia);
                com.touchcomp.basementor.model.vo.ModeloFiscalIpi mIpi = new com.touchcomp.basementor.model.vo.ModeloFiscalIpi();
                mIpi.setTipoAliquotaIpi((short) 2);
                mIpi.setAliquotaIpi(10.0);
                mIpi.setIpiCompoeBcIcms((short) 0);
                com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins mPisCofins = new com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins();
                com.touchcomp.basementor.model.vo.ModeloFiscal m = new com.touchcomp.basementor.model.vo.ModeloFiscal();
                m.setDescricao("VENDA " + i);
                m.setAtivo((short) 1);
                // Each model covers a single state, so each state gets exactly one fiscal row.
                m.setUnidadeFederativas(new java.util.ArrayList<>(Arrays.asList(ufs[i])));
                m.setModeloFiscalIcms(mIcms);
                m.setModeloFiscalIpi(mIpi);
                m.setModeloFiscalPisCofins(mPisCofins);
                com.touchcomp.basementor.model.vo.ModeloFiscalProduto mp = new com.touchcomp.basementor.model.vo.ModeloFiscalProduto();
                mp.setModeloFiscal(m);
                com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento pm = new com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento();
                pm.setModeloFiscalProduto(mp);
                pm.setProduto(produto);
                // The active product link is what ties the model to this product.
                pm.setAtivo((short) 1);
                mp.setProduto(new java.util.ArrayList<>(Arrays.asList(pm)));
                m.setModeloFiscalProduto(mp);
                for (Object o : Arrays.asList(ufs[i], mIcms, mIpi, mPisCofins, m)) {
                    s.save(o);
                    criados.add(0, o);
                }
            }
            // Returns the grade colour the screen is given and the two states its rows are matched
            // against.
            return new Object[]{cor, ufs[0], ufs[1]};
        });
        try {
            mentor.gui.TelasTeste.MENSAGENS.clear();
            mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame tela = mentor.gui.TelasTeste.abrir(mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame.class);
            // Cleared again after opening, so messages raised while the screen opens do not count.
            mentor.gui.TelasTeste.MENSAGENS.clear();
            mentor.gui.TelasTeste.naEdt(() -> {
                // Novo starts a new analysis; the colour, the typed cost of 100 and the calculate
                // click follow on the same event thread call.
                mentor.gui.TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) mentor.gui.TelasTeste.campo(tela, "pnlGradeCor")).setAndShowCurrentObject(dados[0]);
                ((contato.swing.ContatoRadioButton) mentor.gui.TelasTeste.campo(tela, "rdbValorInformado")).setSelected(true);
                ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtValorInformado")).setDouble(100.0);
                ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(tela, "btnCalcularValores")).doClick();
            });
            mentor.gui.TelasTeste.esperar(() -> !mentor.gui.TelasTeste.MENSAGENS.isEmpty());
            // Exactly one message, the success message; any warning fails here.
            assertEquals(Arrays.asList("Cálculos realizados com sucesso."), mentor.gui.TelasTeste.MENSAGENS);
            // freight 2 % and ICMS inside the price of 125
            double[] venda = new double[2];
            javax.swing.ListModel ufs = ((javax.swing.JList) mentor.gui.TelasTeste.campo(tela, "listUfs")).getModel();
            for (int i = 0; i < ufs.getSize(); i++) {
                com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdutoUF uf = (com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdutoUF) ufs.getElementAt(i);
                // k maps a state row to its index in venda, and any other state in the database
                // gets -1; such states must have no fiscal row, since the product has models only
                // for the two test states.
                int k = uf.getUf().equals(dados[1]) ? 0 : uf.getUf().equals(dados[2]) ? 1 : -1;
                assertEquals(k < 0 ? 0 : 1, uf.getAnalisePrecoVendProdModFiscal().size());
                if (k >= 0) {
                    venda[k] = uf.getAnalisePrecoVendProdModFiscal().get(0).getValorVenda();
                    // IPI 10 % is added on top, so total = sale × 1.1.
                    assertEquals(venda[k] * 1.1, uf.getAnalisePrecoVendProdModFiscal().get(0).getValorTotal(), 0.0001);
                }
            }
            // Divisors 1 − 0.18 − 0.02 = 0.80 gives 156.25, and 1 − 0.12 − 0.02 = 0.86 gives ≈
            // 145.35.
            assertEquals(125.0 / 0.80, venda[0], 0.0001);
            assertEquals(125.0 / 0.86, venda[1], 0.0001);
            java.util.List cupom = ((mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaCPFiscalFrame) mentor.gui.TelasTeste.campo(tela, "pnlAnaliseCustoProdCPFiscalFrame")).getList();
            assertEquals(1, cupom.size());
            // Product ICMS 17 % plus freight 2 % gives 0.81, so 125 / 0.81 ≈ 154.32.
            assertEquals(125.0 / 0.81, ((AnalisePrecoVendaProdCPFiscal) cupom.get(0)).getValorVenda(), 0.0001);
            // the statistics as the screen shows them, to the cent
            assertEquals(125.0 / 0.86, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtMenorValorVenda")).getDouble(), 0.005);
            assertEquals(125.0 / 0.80, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtMaiorValorVenda")).getDouble(), 0.005);
            assertEquals(125.0 / 0.80 * 1.1, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtMaiorValorTotal")).getDouble(), 0.005);
            assertEquals((venda[0] + venda[1]) / 2, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtValorMedioVenda")).getDouble(), 0.005);
        } finally {
            // merge reattaches the objects saved in the earlier session before each delete.
            mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
                for (Object c : criados) {
                    s.delete(s.merge(c));
                }
                return null;
            });
        }
    }

    /**
     * The production cost of an order-made product on the price analysis screen: a productive cell
     * found and its material and function typed in; the material's 4 units at 2.50 make 10.00 and
     * its total retyped as 30.00 makes the unit 7.50; 2 hours of the function at 15.00 make 30.00;
     * with the cell's 50.00 the budgeted total is 110.00. Choosing this cost for the price before
     * a grade is chosen is refused, asking for the grade.
     */
    @Test
    public void custoDeProducaoDaCelulaComMaterialEFuncao() throws Exception {
        mentor.gui.TelasTeste.entrar();
        com.touchcomp.basementor.model.vo.CelulaProdutiva celula = new com.touchcomp.basementor.model.vo.CelulaProdutiva();
        celula.setDescricao("MONTAGEM " + System.nanoTime());
        celula.setAtivo((short) 1);
        // The cell goes in first, and cadastrosDaTela appends any default records after it.
        java.util.List<Object> criados = new java.util.ArrayList<>(Arrays.asList(celula));
        mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
            s.save(celula);
            cadastrosDaTela(s, criados);
            return null;
        });
        // Set up before the screen opens, so the cell search behind the add-cell button picks this
        // cell by its description.
        mentor.gui.TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.CelulaProdutiva.class, "descricao", celula.getDescricao());
        try {
            mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame tela = mentor.gui.TelasTeste.abrir(mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame.class);
            mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaPCPEncFrame pcp = mentor.gui.TelasTeste.campo(tela, "pnlAnaliseCustoPCPFrame");
            mentor.gui.TelasTeste.MENSAGENS.clear();
            mentor.gui.TelasTeste.naEdt(() -> {
                // Choosing the order-made cost before any grade colour is chosen raises "Informe a
                // grade cor." and clears that choice, as checked below.
                mentor.gui.TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(tela, "rdbValorPCPEncomenda")).setSelected(true);
                ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(pcp, "btnAdicionarCelula")).doClick();
                contato.swing.ContatoTable celulas = mentor.gui.TelasTeste.campo(pcp, "tblCelulas");
                // Selecting the first cell row makes the manual material and function buttons add
                // to that cell.
                celulas.getSelectionModel().setSelectionInterval(0, 0);
                ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(pcp, "btnAdicionarMatPrimaManual")).doClick();
                ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(pcp, "btnAdicionarFuncaoManual")).doClick();
                javax.swing.table.TableModel material = ((contato.swing.ContatoTable) mentor.gui.TelasTeste.campo(pcp, "tblMateriaPrima")).getModel();
                // Columns 5, 6 and 7 are quantity, unit value and total: 4 × 2.50 = 10.00, then a
                // total of 30.00 sets the unit to 30 / 4 = 7.50.
                material.setValueAt(4.0, 0, 5);
                material.setValueAt(2.5, 0, 6);
                material.setValueAt(30.0, 0, 7);
                javax.swing.table.TableModel funcao = ((contato.swing.ContatoTable) mentor.gui.TelasTeste.campo(pcp, "tblFuncoes")).getModel();
                // Hours and hourly value: 2 × 15.00 = 30.00.
                funcao.setValueAt(2.0, 0, 2);
                funcao.setValueAt(15.0, 0, 3);
                // The cell's own value of 50.00, so the budget is 30 + 30 + 50 = 110.00.
                celulas.getModel().setValueAt(50.0, 0, 3);
            });
            // Read after the event thread block, from the table's first object.
            com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc linha = (com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc) ((contato.swing.ContatoTable) mentor.gui.TelasTeste.campo(pcp, "tblCelulas")).getObjects().get(0);
            // the cost of the order-made production asked with no grade chosen is refused
            assertTrue(mentor.gui.TelasTeste.MENSAGENS.toString(), mentor.gui.TelasTeste.MENSAGENS.contains("Informe a grade cor."));
            assertFalse(((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(tela, "rdbValorPCPEncomenda")).isSelected());
            assertEquals(celula, linha.getCelulaProdutiva());
            assertEquals(7.5, linha.getItemMatCelulas().get(0).getValorUnitario(), 0.0001);
            assertEquals(30.0, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(pcp, "txtValorMateriais")).getDouble(), 0.0001);
            assertEquals(30.0, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(pcp, "txtValorFuncoes")).getDouble(), 0.0001);
            assertEquals(50.0, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(pcp, "txtValorCelulas")).getDouble(), 0.0001);
            assertEquals(110.0, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(pcp, "txtValorTotalOrcado")).getDouble(), 0.0001);
        } finally {
            mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
                for (Object c : criados) {
                    s.delete(s.merge(c));
                }
                return null;
            });
        }
    }

    /**
     * The order-made cost processed from the phase formulation of the grade's routing, priced at
     * the last cost: the phase's 4 pieces an hour on a cell of 25.00 an hour make 100.00, its 2.5
     * of plate at the last note's 8.00 (an older one charged 6.00) make 20.00; total 120.00.
     */
    @Test
    public void processaAFormulacaoDeFasesDoRoteiro() throws Exception {
        mentor.gui.TelasTeste.entrar();
        java.util.List<Object> criados = new java.util.ArrayList<>();
        Object[] dados = mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
            // PCP options are created for the logged company only when it has none, with routing
            // filtering by company off; they go at the end of the list, so they are deleted last.
            if (s.createQuery("from OpcoesPCP o where o.empresa = :e").setEntity("e", mentor.service.StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                com.touchcomp.basementor.model.vo.OpcoesPCP op = new com.touchcomp.basementor.model.vo.OpcoesPCP();
                op.setEmpresa(mentor.service.StaticObjects.getLogedEmpresa());
                op.setFiltrarRoteiroProducaoPorEmpresa((short) 0);
                s.save(op);
                criados.add(op);
            }
            cadastrosDaTela(s, criados);
            // Index 0 is the cabinet whose cost is processed, and index 1 is the plate used as its
            // material.
            com.touchcomp.basementor.model.vo.GradeCor[] grades = new com.touchcomp.basementor.model.vo.GradeCor[2];
            for (int i = 0; i < 2; i++) {
                com.touchcomp.basementor.model.vo.Produto p = new com.touchcomp.basementor.model.vo.Produto();
                p.setNome((i == 0 ? "ARMARIO " : "CHAPA ") + System.nanoTime());
                com.touchcomp.basementor.model.vo.ProdutoGrade pg = new com.touchcomp.basementor.model.vo.ProdutoGrade();
                pg.setProduto(p);
                grades[i] = new com.touchcomp.basementor.model.vo.GradeCor();
                grades[i].setProdutoGrade(pg);
                for (Object o : Arrays.asList(p, pg, grades[i])) {
                    s.save(o);
                    criados.add(0, o);
                }
            }
            com.touchcomp.basementor.model.vo.CelulaProdutiva celula = new com.touchcomp.basementor.model.vo.CelulaProdutiva();
            celula.setDescricao("MARCENARIA");
            // 25.00 an hour with 4 pieces an hour gives the 4.0 execution hours and the 100.00
            // asserted.
            celula.setValorCustoHora(25.0);
            com.touchcomp.basementor.model.vo.RoteiroProducao r = new com.touchcomp.basementor.model.vo.RoteiroProducao();
            r.setDescricao("ROTEIRO DO ARMARIO");
            r.setAtivo((short) 1);
            com.touchcomp.basementor.model.vo.FaseProdutiva fase = new com.touchcomp.basementor.model.vo.FaseProdutiva();
            fase.setCelulaProdutiva(celula);
            fase.setQtdePorHora(4.0);
            fase.setRoteiroProducao(r);
            r.setFasesProdutivas(new java.util.ArrayList<>(Arrays.asList(fase)));
            // Links the routing to the cabinet's grade, so choosing that grade offers this
            // routing.
            com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor rg = new com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor();
            rg.setGradeCor(grades[0]);
            rg.setRoteiroProducao(r);
            r.setRoteiroProducaoGrCor(new java.util.ArrayList<>(Arrays.asList(rg)));
            com.touchcomp.basementor.model.vo.FormulacaoFases f = new com.touchcomp.basementor.model.vo.FormulacaoFases();
            f.setDescricao("ARMARIO PADRAO");
            f.setAtivo((short) 1);
            f.setRoteiroProducao(r);
            com.touchcomp.basementor.model.vo.ItemFormulacaoFases itf = new com.touchcomp.basementor.model.vo.ItemFormulacaoFases();
            itf.setFormulacaoFases(f);
            itf.setFaseProdutiva(fase);
            com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas mat = new com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas();
            mat.setItemFormulacaoFase(itf);
            mat.setGradeCor(grades[1]);
            // 2.5 of plate per phase.
            mat.setQuantidade(2.5);
            itf.setItensFormFasesProdutivas(new java.util.ArrayList<>(Arrays.asList(mat)));
            f.setItemFormulacaoFases(new java.util.ArrayList<>(Arrays.asList(itf)));
            for (Object o : Arrays.asList(celula, r, f)) {
                s.save(o);
                criados.add(0, o);
            }
            int dia = 1;
            // Two notes with entry dates on consecutive days, 6.00 first and 8.00 second, so the
            // last cost is 8.00: 2.5 × 8 = 20.00, where 6.00 would give 15.00.
            for (double valor : new double[]{6.0, 8.0}) {
                com.touchcomp.basementor.model.vo.NotaFiscalTerceiros nota = new com.touchcomp.basementor.model.vo.NotaFiscalTerceiros();
                nota.setEmpresa(mentor.service.StaticObjects.getLogedEmpresa());
                nota.setDataEntrada(new java.util.GregorianCalendar(2031, 4, dia++).getTime());
                com.touchcomp.basementor.model.vo.ItemNotaTerceiros item = new com.touchcomp.basementor.model.vo.ItemNotaTerceiros();
                item.setNotaFiscalTerceiros(nota);
                item.setValorUnitario(valor);
                com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros gi = new com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros();
                gi.setItemNotaTerceiros(item);
                gi.setGradeCor(grades[1]);
                item.setGrade(new java.util.ArrayList<>(Arrays.asList(gi)));
                nota.setItemNotaTerceiros(new java.util.ArrayList<>(Arrays.asList(item)));
                s.save(nota);
                criados.add(0, nota);
            }
            return new Object[]{grades[0], r, f};
        });
        try {
            mentor.service.StaticObjects.clear();
            mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame tela = mentor.gui.TelasTeste.abrir(mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame.class);
            mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaPCPEncFrame pcp = mentor.gui.TelasTeste.campo(tela, "pnlAnaliseCustoPCPFrame");
            mentor.gui.TelasTeste.MENSAGENS.clear();
            mentor.gui.TelasTeste.naEdt(() -> {
                mentor.gui.TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                mentor.gui.components.swing.entityfinder.SearchEntityFrame grade = mentor.gui.TelasTeste.campo(tela, "pnlGradeCor");
                // The grade colour is found by typing its identifier into the finder's code field
                // and searching, not by setting the object.
                grade.getTxtIdentificadorCodigo().setValue(((com.touchcomp.basementor.model.vo.GradeCor) dados[0]).getIdentificador());
                grade.searchEntityId();
                ((javax.swing.JComboBox) mentor.gui.TelasTeste.campo(pcp, "cmbRoteiroProducao")).setSelectedItem(dados[1]);
                ((javax.swing.JComboBox) mentor.gui.TelasTeste.campo(pcp, "cmbFormulacaoFases")).setSelectedItem(dados[2]);
                ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(pcp, "btnProcessar")).doClick();
            });
            // Processing must raise no message at all.
            assertEquals(java.util.Collections.emptyList(), mentor.gui.TelasTeste.MENSAGENS);
            assertEquals(100.0, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(pcp, "txtValorCelulas")).getDouble(), 0.0001);
            assertEquals(20.0, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(pcp, "txtValorMateriais")).getDouble(), 0.0001);
            assertEquals(120.0, ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(pcp, "txtValorTotalOrcado")).getDouble(), 0.0001);
            com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc linha = (com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc) ((contato.swing.ContatoTable) mentor.gui.TelasTeste.campo(pcp, "tblCelulas")).getObjects().get(0);
            assertEquals(4.0, linha.getHorasExecucao(), 0.0001);
            // The material's unit value comes from the later note, not the older 6.00.
            assertEquals(8.0, linha.getItemMatCelulas().get(0).getValorUnitario(), 0.0001);
        } finally {
            mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
                for (Object c : criados) {
                    s.delete(s.merge(c));
                }
                return null;
            });
            mentor.service.StaticObjects.clear();
        }
    }

    /**
     * The records without which the screen's fiscal rows' panel does not open, made when missing
     * and added to the end of the list, for the caller to delete.
     */
    private static void cadastrosDaTela(org.hibernate.Session s, java.util.List<Object> criados) throws ReflectiveOperationException {
        // Each type is queried by its simple class name; if its table is empty, one instance made
        // with the no-argument constructor is saved and appended to the list.
        for (Class<?> c : Arrays.asList(com.touchcomp.basementor.model.vo.IncidenciaPisCofins.class, com.touchcomp.basementor.model.vo.ModalidadeIcms.class,
                com.touchcomp.basementor.model.vo.ModalidadeIcmsSt.class, com.touchcomp.basementor.model.vo.CategoriaSt.class, com.touchcomp.basementor.model.vo.IncidenciaIpi.class,
                com.touchcomp.basementor.model.vo.IncidenciaIcms.class)) {
            if (s.createQuery("from " + c.getSimpleName()).setMaxResults(1).list().isEmpty()) {
                Object o = c.getConstructor().newInstance();
                s.save(o);
                criados.add(o);
            }
        }
    }

    /**
     * A fiscal row with ICMS 18 % and IPI 10 %, no ST incidence, zero ST value and the given
     * IPI-in-ICMS-base flag (0 or 1); every other percentage is set to zero by reflection.
     */
    private static AnalisePrecoVendaProdModFiscal linha(short ipiBCIcms) throws Exception {
        AnalisePrecoVendaProdModFiscal l = new AnalisePrecoVendaProdModFiscal();
        l.setIpiBCIcms(ipiBCIcms);
        l.setPisCofinsQtde((short) 0);
        l.setIpiTributadoQuantidade((short) 0);
        l.setPercICMS(18.0);
        l.setPercIpi(10.0);
        l.setValorICMSST(0.0);
        com.touchcomp.basementor.model.vo.IncidenciaIcms icms = new com.touchcomp.basementor.model.vo.IncidenciaIcms();
        icms.setIcmsSt(0);
        l.setIncidenciaIcms(icms);
        for (String perc : new String[]{"CIDE", "Cofins", "ContSocial", "Irrf", "Iss", "Inss", "Funrural", "Lei10833", "Outros", "Pis", "SimplesEmp", "ContSocialEmp",
            "IRPJEmp", "SestSenat"}) {
            AnalisePrecoVendaProdModFiscal.class.getMethod("setPerc" + perc, Double.class).invoke(l, 0.0);
        }
        return l;
    }
}
