/*
 * Apurates commissions over real fiscal coupon records and checks both the saving path and the
 * printed report. Helpers save a representative with its person and account plan, an order for it,
 * and coupons tied to that order through a pre-sale, each in its own unit of work. The first test
 * drives the screen: it apurates a ten-day period, marks the row, saves, and reloads from a
 * cleared session. The second computes the items with the auxiliary class, keeps its own
 * representative's row and prints the report in view mode. Class setup creates the company's
 * financial options only if they are missing.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.Date;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.RelatorioApuracaoPorRepresentante;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The representatives' commissions on fiscal coupons apurated on the screen opened from the menu:
 * each coupon of the period made from an order of the representative counts once (a cancelled
 * coupon and one of another period count nothing), the commission is the representative's
 * percentage of that total, and the payable title generated on the row carries that value.
 */
public class ApuracaoComissaoCupomFiscalFrameTest {

    /**
     * Set only when setup had to create the options, so teardown deletes nothing that existed
     * before.
     */
    private static OpcoesFinanceiras opcoesCriadas;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The company's financial options, whose document type and portfolio the title takes.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CoreBdUtil.getInstance().executeWork(s -> {
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", empresa).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(empresa);
                s.save(o);
                opcoesCriadas = o;
            }
            return null;
        });
    }

    @AfterClass
    public static void restaurar() throws Exception {
        if (opcoesCriadas != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(opcoesCriadas));
                return null;
            });
        }
        StaticObjects.clear();
    }

    @Test
    public void apuraAComissaoDosCuponsDoPeriodoEGeraOTitulo() throws Exception {
        // Date without time, so coupons dated today fall inside a period that ends today.
        Date hoje = DateUtil.dataSemHora(new Date());
        Representante rep = representante(4.0);
        Pedido pedido = pedido(rep);
        // Only the two uncancelled coupons inside the ten-day period count: 300 + 200 = 500. The
        // cancelled 1000 and the 5000 from forty days back are left out, and 4% of 500 gives 20.
        cupom(pedido, hoje, 300.0, (short) 0);
        cupom(pedido, DateUtil.nextDays(hoje, -1), 200.0, (short) 0);
        cupom(pedido, hoje, 1000.0, (short) 1);
        cupom(pedido, DateUtil.nextDays(hoje, -40), 5000.0, (short) 0);

        ApuracaoComissaoCupomFiscalFrame tela = abrir(ApuracaoComissaoCupomFiscalFrame.class);
        assertNotNull(tela);
        ContatoTable tabela = campo(tela, "tblItens");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.nextDays(hoje, -10));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(hoje);
            ((ContatoButton) campo(tela, "btnApurar")).doClick();
        });
        ItemApuracaoComissaoCupomFiscal item = null;
        for (Object o : tabela.getObjects()) {
            // The table can hold rows of other representatives, so the row is picked by
            // representative.
            if (((ItemApuracaoComissaoCupomFiscal) o).getRepresentante().equals(rep)) {
                item = (ItemApuracaoComissaoCupomFiscal) o;
            }
        }
        assertNotNull(TelasTeste.MENSAGENS.toString(), item);
        assertEquals(500.0, item.getTotalVendasPeriodo(), 0.001);
        assertEquals(20.0, item.getValorComissao(), 0.001);
        // Model row index, so getValueAt and setValueAt work in model coordinates.
        int linha = tabela.getObjects().indexOf(item);
        // listed under the representative's name, each word capitalised
        assertEquals("Representante Cupom " + rep.getPessoa().getNome().substring("REPRESENTANTE CUPOM ".length()), tabela.getModel().getValueAt(linha, 1));
        naEdt(() -> {
            // Setting column 6 to true marks this row before the save, which produces its title.
            tabela.getModel().setValueAt(Boolean.TRUE, linha, 6);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });

        ApuracaoComissaoCupomFiscal vo = (ApuracaoComissaoCupomFiscal) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), vo.getIdentificador());
        // Clearing the session makes the get read from the database instead of returning the
        // object already held.
        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoComissaoCupomFiscal salva = CoreBdUtil.getInstance().getSession().get(ApuracaoComissaoCupomFiscal.class, vo.getIdentificador());
        List<ItemApuracaoComissaoCupomFiscal> itens = salva.getItensApuracaoComissaoCupomFiscal();
        ItemApuracaoComissaoCupomFiscal salvo = null;
        for (ItemApuracaoComissaoCupomFiscal i : itens) {
            // Compared by identifier because the reloaded representative is a different instance.
            if (i.getRepresentante().getIdentificador().equals(rep.getIdentificador())) {
                salvo = i;
            }
        }
        assertEquals(20.0, salvo.getValorComissao(), 0.001);
        Titulo titulo = salvo.getTituloPagamento();
        assertNotNull(titulo.getIdentificador());
        assertEquals(20.0, titulo.getValor(), 0.001);
        // PagRec 0 marks the payable side. The person and account plan must be the
        // representative's.
        assertEquals(Short.valueOf((short) 0), titulo.getPagRec());
        assertEquals(rep.getPessoa().getIdentificador(), titulo.getPessoa().getIdentificador());
        assertEquals(rep.getPlanoConta().getIdentificador(), titulo.getPlanoConta().getIdentificador());
    }

    /**
     * The report of the apuration shown, from the toolbar's Imprimir: the coupons of the
     * representative's orders in the period with the commission, a cancelled one left out.
     */
    @Test
    public void imprimeOsCuponsDoRepresentante() throws Exception {
        Date hoje = DateUtil.dataSemHora(new Date());
        Representante rep = representante(5.0);
        Pedido pedido = pedido(rep);
        cupom(pedido, hoje, 480.0, (short) 0);
        cupom(pedido, hoje, 1300.0, (short) 1);
        ApuracaoComissaoCupomFiscal vo = new ApuracaoComissaoCupomFiscal();
        vo.setDataInicial(DateUtil.nextDays(hoje, -1));
        vo.setDataFinal(hoje);
        // Items computed without the screen over a two-day period, then filtered to this
        // representative so the report lists only its coupons.
        List<ItemApuracaoComissaoCupomFiscal> itens = AuxApuracaoComissaoCupomFiscal.calcularItensApuracao(vo, StaticObjects.getLogedEmpresa());
        itens.removeIf(i -> !i.getRepresentante().equals(rep));
        vo.setItensApuracaoComissaoCupomFiscal(itens);

        ApuracaoComissaoCupomFiscalFrame tela = abrir(ApuracaoComissaoCupomFiscalFrame.class);
        // the report window read in the click's own event: after it, an answer another test left for that window may close it
        RelatorioApuracaoPorRepresentante[] painel = new RelatorioApuracaoPorRepresentante[1];
        naEdt(() -> {
            tela.setCurrentObject(vo);
            painel[0] = TelasTeste.painelImpressao(RelatorioApuracaoPorRepresentante.class);
        });
        RelatorioApuracaoPorRepresentante impressao = painel[0];
        List<String> textos = RelatoriosTeste.textos(RelatoriosTeste.visualizado(() -> impressao.print("", RelatorioService.VISUALIZAR)));
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.startsWith("Representante: " + rep.getPessoa().getNome())));
        // The patterns accept a comma or a dot as decimal separator. 5% of 480 gives 24.
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.matches("480[,.]00")));
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.matches(".*Comissão: 5[,.]00 % = 24[,.]00")));
        // The cancelled 1300 must not appear, with or without a thousands separator.
        assertFalse(textos.toString(), textos.stream().anyMatch(t -> t.matches("1[,.]?300[,.]00")));
    }

    private static Representante representante(double percentual) throws Exception {
        Pessoa pessoa = new Pessoa();
        // The nanoTime suffix keeps the name unique. The table shows this uppercase name with each
        // word capitalised.
        pessoa.setNome("REPRESENTANTE CUPOM " + System.nanoTime());
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        PlanoConta conta = new PlanoConta();
        // Account code made unique by the last five digits of nanoTime.
        conta.setCodigo("21106" + System.nanoTime() % 100000);
        conta.setDescricao("COMISSOES CUPOM A PAGAR");
        conta.setDataCadastro(new Date());
        Representante rep = new Representante();
        rep.setPessoa(pessoa);
        rep.setPlanoConta(conta);
        rep.setDataCadastro(new Date());
        rep.setPercentualComissao(percentual);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(pessoa);
            s.save(conta);
            // The person and account are saved before the representative that references them.
            return s.save(rep);
        });
        return rep;
    }

    private static Pedido pedido(Representante rep) throws Exception {
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setRepresentante(rep);
        p.setDataCadastro(new Date());
        CoreBdUtil.getInstance().executeWork(s -> s.save(p));
        return p;
    }

    /**
     * Coupon, fiscal coupon and pre-sale form a chain. The pre-sale links the fiscal coupon to the
     * order, and the order leads to the representative. cancelado 1 marks the coupon cancelled.
     */
    private static void cupom(Pedido pedido, Date emissao, double valor, short cancelado) throws Exception {
        Cupom c = new Cupom();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataEmissao(emissao);
        CupomFiscal cf = new CupomFiscal();
        cf.setCupom(c);
        cf.setValorTotal(valor);
        cf.setCancelado(cancelado);
        PreVendaCupomFiscal pv = new PreVendaCupomFiscal();
        pv.setPedido(pedido);
        pv.setCupomFiscal(cf);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(c);
            s.save(cf);
            return s.save(pv);
        });
    }
}
