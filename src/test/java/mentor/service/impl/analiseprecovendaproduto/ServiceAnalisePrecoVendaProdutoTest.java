package mentor.service.impl.analiseprecovendaproduto;

import static org.junit.Assert.assertEquals;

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

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @Test
    public void calculaOPrecoDasLinhasDeCupomFiscal() throws Exception {
        AnalisePrecoVendaProdCPFiscal item = new AnalisePrecoVendaProdCPFiscal();
        item.setPisCofinsQtde(0);
        item.setPercICMS(18.0);
        for (String perc : new String[]{"CIDE", "Cofins", "CofinsQtde", "ContSocialEmp", "IRPJEmp", "Iss", "Outros", "Pis", "PisQtde", "SimplesEmp"}) {
            AnalisePrecoVendaProdCPFiscal.class.getMethod("setPerc" + perc, Double.class).invoke(item, 0.0);
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("valorCusto", 100.0);
        cq.setAttribute("percLucro", 20.0);
        cq.setAttribute("gradeCor", null);
        cq.setAttribute("tributacaoItemProduto", Arrays.asList(item));
        cq.setAttribute("percFrete", 0.0);
        cq.setAttribute("percSeguro", 0.0);
        cq.setAttribute("percDespAcessorias", 0.0);
        cq.setAttribute("percEncFinanceiro", 0.0);
        cq.setAttribute("diasEncFinanceiro", 0.0);
        ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "analisarPrecoVendaProdutoTributacaoItem");

        assertEquals(125.0 / 0.82, item.getValorVenda(), 0.0001);
        assertEquals(125.0 / 0.82 * 0.18, item.getValorICMS(), 0.0001);
        assertEquals(item.getValorVenda(), item.getValorTotal(), 0.0);
    }

    /**
     * A row of ICMS 18 % and IPI 10 % of a state, confirmed on the price analysis screen opened
     * from the menu with cost 100 and 20 % profit: the price is 125 / 0.82 with ICMS and IPI on
     * it; with IPI in the ICMS base the ICMS rate counts as 19.8 % in the price (125 / 0.802), the
     * ICMS on the price and the IPI on the base.
     */
    @Test
    public void linhaDoModeloFiscalConfirmadaNaTela() throws Exception {
        mentor.gui.TelasTeste.entrar();
        mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame tela = mentor.gui.TelasTeste.abrir(mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaProdutoFrame.class);
        AnalisePrecoVendaProdModFiscal normal = linha((short) 0);
        AnalisePrecoVendaProdModFiscal ipiNaBase = linha((short) 1);
        mentor.gui.frame.vendas.analiseprecovenda.AnalisePrecoVendaModFiscalFrame linhas = mentor.gui.TelasTeste.campo(tela, "pnlAnaliseCustoProdModFiscalFrame");
        mentor.gui.TelasTeste.naEdt(() -> {
            ((contato.swing.ContatoRadioButton) mentor.gui.TelasTeste.campo(tela, "rdbValorInformado")).setSelected(true);
            ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtValorInformado")).setDouble(100.0);
            ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, "txtMargemLucro")).setDouble(20.0);
            for (String campo : new String[]{"txtPercFrete", "txtPercSeguro", "txtPercComissao", "txtOutrosValores", "txtPercDespAcess", "txtPercEncargos",
                "txtNrDiasEncargosFinanceiros"}) {
                ((contato.swing.ContatoDoubleTextField) mentor.gui.TelasTeste.campo(tela, campo)).setDouble(0.0);
            }
            for (AnalisePrecoVendaProdModFiscal l : java.util.Arrays.asList(normal, ipiNaBase)) {
                linhas.setCurrentObject(l);
                tela.actionPerformed(new java.awt.event.ActionEvent(linhas.getToolbar().getBtnConfirm(), java.awt.event.ActionEvent.ACTION_PERFORMED, "Confirmar"));
            }
        });
        assertEquals(125.0 / 0.82, normal.getValorVenda(), 0.0001);
        assertEquals(125.0 / 0.82 * 0.18, normal.getValorICMS(), 0.0001);
        assertEquals(125.0 / 0.82 * 0.10, normal.getValorIpi(), 0.0001);
        assertEquals(125.0 / 0.82 * 1.10, normal.getValorTotal(), 0.0001);
        assertEquals(125.0 / 0.802, ipiNaBase.getValorVenda(), 0.0001);
        assertEquals(125.0 / 0.802 * 0.18, ipiNaBase.getValorICMS(), 0.0001);
        assertEquals(12.5, ipiNaBase.getValorIpi(), 0.0001);
    }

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
