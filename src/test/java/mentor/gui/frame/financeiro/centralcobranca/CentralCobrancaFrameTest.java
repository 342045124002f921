package mentor.gui.frame.financeiro.centralcobranca;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The collection centre, opened from the menu, with a client picked: "Carregar" of the open titles
 * lists the client's titles with a balance, and that of the received titles the settled ones with
 * what was paid and when.
 */
public class CentralCobrancaFrameTest {

    private static Pessoa cliente;
    private static Titulo aberto;
    private static Titulo recebido;
    private static final Date LIQUIDACAO = DateUtil.strToDate("20/05/2024");

    @BeforeClass
    public static void salvarTitulos() throws Exception {
        TelasTeste.entrar();
        cliente = FiscalTeste.pessoa("Cliente Cobranca", "11222333000181");
        CoreBdUtil.getInstance().executeWork(s -> {
            aberto = titulo(DateUtil.strToDate("10/06/2024"), 300.0, 300.0);
            s.save(aberto);
            recebido = titulo(DateUtil.strToDate("10/05/2024"), 200.0, 0.0);
            s.save(recebido);
            GrupoDeBaixa grupo = new GrupoDeBaixa();
            grupo.setEmpresa(StaticObjects.getLogedEmpresa());
            grupo.setDataLiquidacao(LIQUIDACAO);
            GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
            formas.setGrupoDeBaixa(grupo);
            BaixaTitulo baixa = new BaixaTitulo();
            baixa.setTitulo(recebido);
            baixa.setValor(200.0);
            baixa.setGrupoDeBaixaFormas(formas);
            ArrayList<BaixaTitulo> baixas = new ArrayList<>();
            baixas.add(baixa);
            formas.setBaixaTitulo(baixas);
            ArrayList<GrupoDeBaixaFormas> listaFormas = new ArrayList<>();
            listaFormas.add(formas);
            grupo.setGrupoDeBaixaFormas(listaFormas);
            s.save(grupo);
            return null;
        });
    }

    private static Titulo titulo(Date vencimento, double valor, double saldo) {
        Titulo t = new Titulo();
        t.setPessoa(cliente);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setNumParcTituloEstnota((short) 1);
        t.setDataEmissao(DateUtil.strToDate("10/04/2024"));
        t.setDataVencimento(vencimento);
        t.setValor(valor);
        t.setValorSaldo(saldo);
        t.setObservacao("Venda balcao");
        return t;
    }

    @Test
    public void carregaTitulosAbertosERecebidosDoCliente() throws Exception {
        CentralCobrancaFrame tela = abrir(CentralCobrancaFrame.class);
        assertNotNull(tela);
        SearchCarteiraCobrancaFrame pnlCliente = campo(tela, "pnlCliente");
        ContatoTable abertos = campo(tela, "tblTitulosAberto");
        ContatoTable recebidos = campo(tela, "tblTitulosRecebidos");
        naEdt(() -> {
            pnlCliente.setCurrentObject(cliente);
            ((AbstractButton) campo(tela, "btnFindTitulosAbertos")).doClick();
        });
        assertTrue(esperar(() -> abertos.getObjects().size() == 1));
        HashMap titulo = (HashMap) abertos.getObjects().get(0);
        assertEquals(aberto.getIdentificador().intValue(), titulo.get("ID_TITULO"));
        assertEquals(300.0, (Double) titulo.get("SALDO"), 0.001);

        naEdt(() -> ((AbstractButton) campo(tela, "btnFindTitulosRecebidos")).doClick());
        assertTrue(esperar(() -> recebidos.getObjects().size() == 1));
        titulo = (HashMap) recebidos.getObjects().get(0);
        assertEquals(recebido.getIdentificador().intValue(), titulo.get("ID_TITULO"));
        assertEquals(200.0, (Double) titulo.get("VALOR_PAGO"), 0.001);
        assertEquals(LIQUIDACAO, new Date(((Date) titulo.get("DATA_LIQUIDACAO")).getTime()));
    }
}
