/*
 * Creates the records the quotation test uses, opens the quotation screen, and picks a customer
 * unit through the finder. It then feeds the screen a quotation with three items and reads back
 * the values the screen works out. Created rows are kept in CRIADOS and deleted backwards by the
 * class tear-down, while the items and the quotation are never saved. The call order on the event
 * thread matters: the quotation is shown first so its freight is on the screen, then the item list
 * is set, and the values checked below are read after screenToCurrentObject.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The sales quotation, opened from the menu, works out its items' values as it is saved: the
 * quotation's freight spread over the items without freight of their own by their gross values,
 * each item's discount by its percentage and charges by their values, and the total; its customer
 * is found by the Pesquisar of its field.
 */
public class CotacaoVendasFrameTest {

    /**
     * Saved rows are kept in save order; the unit points at the customer and the customer at the
     * person, so deleting from the end removes the rows that point at others first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Each object is detached from the session that saved it, so merge attaches it
                // here before the delete.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static ItemCotacaoVendas item(double quantidade, double unitario) {
        ItemCotacaoVendas i = new ItemCotacaoVendas();
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(unitario);
        // the charges given as values
        short valor = 1;
        // 1 makes discount, accessory charge, freight and insurance plain values; the test sets
        // one item's discount back to 0 to give a percentage.
        i.setTipoDesconto(valor);
        i.setTipoDespAcessoria(valor);
        i.setTipoFrete(valor);
        i.setTipoSeguro(valor);
        return i;
    }

    @Test
    public void rateiaOFreteECalculaOsTotais() throws Exception {
        TelasTeste.entrar();
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "UN");
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("CIF");
        salvar(frete);
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setDescricao("VENDA");
        venda.setAtivo((short) 1);
        venda.setEntradaSaida((short) 1);
        salvar(venda);
        CondicoesPagamento avista = new CondicoesPagamento();
        avista.setNome("A VISTA");
        avista.setTipoCondSaida((short) 1);
        avista.setNumeroParcelas(1);
        salvar(avista);
        CotacaoVendasFrame tela = TelasTeste.abrir(CotacaoVendasFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DA COTACAO");
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade.setDescricao("CLIENTE DA COTACAO");
        salvar(unidade);
        // Stages the unit as the finder's choice, so the Pesquisar click below fills the field
        // with it.
        TelasTeste.escolherNoFinder(UnidadeFatCliente.class, "identificador", unidade.getIdentificador());
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // Novo is clicked to start a new record before the customer field is searched.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            TelasTeste.<SearchEntityFrame>campo(tela, "pnlUnidadeFatCliente").getBtnPesquisar().doClick();
        });
        // The failure message is the collected messages, so an unfilled field shows what the
        // screen reported.
        assertEquals(TelasTeste.MENSAGENS.toString(), unidade, TelasTeste.<SearchEntityFrame>campo(tela, "pnlUnidadeFatCliente").getCurrentObject());

        ItemCotacaoVendas comDesconto = item(2.0, 50.0);
        // 0 makes this item's discount a percentage: 10% of its gross 2 × 50 = 100 is 10.
        comDesconto.setTipoDesconto((short) 0);
        comDesconto.setPercDesconto(10.0);
        ItemCotacaoVendas comDespesa = item(1.0, 200.0);
        comDespesa.setValorDespesaAcessoria(5.0);
        ItemCotacaoVendas comFrete = item(1.0, 100.0);
        // With its own freight of 7, this item takes no share of the quotation's freight.
        comFrete.setFreteItem((short) 1);
        comFrete.setValorFrete(7.0);
        CotacaoVendas cotacao = new CotacaoVendas();
        // The 30 is spread over the other two items by gross value, 100 and 200 out of 300, giving
        // 10 and 20.
        cotacao.setValorFrete(30.0);
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(cotacao);
            tela.currentObjectToScreen();
            TelasTeste.<ItemCotacaoVendasFrame>campo(tela, "pnlItens").setList(new ArrayList<>(Arrays.asList(comDesconto, comDespesa, comFrete)));
            tela.screenToCurrentObject();
        });

        assertEquals(10.0, comDesconto.getValorDesconto(), 0.001);
        assertEquals(10.0, comDesconto.getValorFrete(), 0.001);
        // 100 gross - 10 discount + 10 freight = 100.
        assertEquals(100.0, comDesconto.getValorTotal(), 0.001);
        assertEquals(20.0, comDespesa.getValorFrete(), 0.001);
        // 20 of freight on a gross of 200 is 10%.
        assertEquals(10.0, comDespesa.getPercFrete(), 0.001);
        // 200 gross + 20 freight + 5 accessory charge = 225.
        assertEquals(225.0, comDespesa.getValorTotal(), 0.001);
        assertEquals(7.0, comFrete.getValorFrete(), 0.001);
        // 100 gross + its own 7 freight = 107.
        assertEquals(107.0, comFrete.getValorTotal(), 0.001);
        // The quotation total is the items' totals: 100 + 225 + 107 = 432.
        assertEquals(432.0, ((CotacaoVendas) tela.getCurrentObject()).getValorTotal(), 0.001);
    }
}
