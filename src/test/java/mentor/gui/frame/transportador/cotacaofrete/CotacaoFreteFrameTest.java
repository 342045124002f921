package mentor.gui.frame.transportador.cotacaofrete;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Usuario;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The freight quotation screen opened from the menu: the sender and the recipient typed by their
 * CNPJ are found among the transport units, and the freight pair already registered for them is
 * the quotation's, with no other made.
 */
public class CotacaoFreteFrameTest {

    private static final long BASE = System.currentTimeMillis() % 100000000L;
    private static final String CNPJ_REM = String.format("%014d", BASE * 1000 + 22);
    private static final String CNPJ_DEST = String.format("%014d", BASE * 1000 + 23);
    private static Empresa anterior;
    private static Usuario usuario;
    private static Empresa empresa;
    private static RemetenteDestinatarioFrete par;
    private static OpcoesFaturamentoTransp opcoes;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        FiscalTeste.preparar();
        anterior = StaticObjects.getLogedEmpresa();
        usuario = StaticObjects.getUsuario();
        empresa = FiscalTeste.empresa(String.format("%014d", BASE * 1000 + 21));
        opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(empresa);
        // the pair is not keyed by the tomador
        opcoes.setUsarTomadorRemetenteDestinatario(0);
        opcoes = salvar(opcoes);
        par = new RemetenteDestinatarioFrete();
        par.setEmpresa(empresa);
        par.setAtivo((short) 1);
        par.setDistanciaKm(35.0);
        par.setPessoaRemetente(parte("REMETENTE DA COTACAO", CNPJ_REM));
        par.setPessoaDestinatario(parte("DESTINATARIO DA COTACAO", CNPJ_DEST));
        par = salvar(par);
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
    }

    @AfterClass
    public static void sair() {
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(anterior);
        StaticObjects.setLogedUsuario(usuario);
    }

    @Test
    public void remetenteEDestinatarioPeloCnpjTrazemOParJaCadastrado() throws Exception {
        CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
        naEdt(() -> {
            tela.clearScreen();
            digitar(campo(tela, "txtCnpjRemetente"), CNPJ_REM);
            digitar(campo(tela, "txtCnpjDestinatario"), CNPJ_DEST);
        });
        RemetenteDestinatarioFrete achado = campo(tela, "remetenteDestinatario");
        assertEquals(par, achado);
        assertEquals(par.getPessoaRemetente(), campo(tela, "remetente"));
        assertEquals(par.getPessoaDestinatario(), campo(tela, "destinatario"));
        assertEquals(1L, CoreBdUtil.getInstance().getSession()
                .createQuery("select count(r) from RemetenteDestinatarioFrete r where r.pessoaRemetente = :r").setEntity("r", par.getPessoaRemetente()).uniqueResult());
    }

    /**
     * The sender typed by its code is its active transport unit, with its CNPJ shown.
     */
    @Test
    public void remetentePeloCodigoTrazOParJaCadastrado() throws Exception {
        CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
        naEdt(() -> {
            tela.clearScreen();
            digitar(campo(tela, "txtIdentificadorRemetente"), par.getPessoaRemetente().getPessoaTransporte().getIdentificador().toString());
            digitar(campo(tela, "txtCnpjDestinatario"), CNPJ_DEST);
            assertEquals(CNPJ_REM, ((JTextComponent) campo(tela, "txtCnpjRemetente")).getText());
        });
        assertEquals(par.getPessoaRemetente(), campo(tela, "remetente"));
        assertEquals(par, campo(tela, "remetenteDestinatario"));
    }

    /**
     * With the billing options keying the pair by the tomador, the tomador typed by its CNPJ
     * brings the pair registered for it, not the one of no tomador.
     */
    @Test
    public void comTomadorOParEhODoTomador() throws Exception {
        String cnpjTomador = String.format("%014d", BASE * 1000 + 24);
        Cliente cliente = new Cliente();
        cliente.setPessoa(FiscalTeste.pessoa("TOMADOR DA COTACAO", cnpjTomador));
        cliente.getPessoa().setAtivo((short) 1);
        salvar(cliente.getPessoa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        tomador = salvar(tomador);
        RemetenteDestinatarioFrete doTomador = new RemetenteDestinatarioFrete();
        doTomador.setEmpresa(empresa);
        doTomador.setAtivo((short) 1);
        doTomador.setPessoaRemetente(par.getPessoaRemetente());
        doTomador.setPessoaDestinatario(par.getPessoaDestinatario());
        doTomador.setTomador(tomador);
        RemetenteDestinatarioFrete salvo = salvar(doTomador);
        opcoes.setUsarTomadorRemetenteDestinatario(1);
        salvar(opcoes);
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
        try {
            CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
            naEdt(() -> {
                tela.clearScreen();
                digitar(campo(tela, "txtCnpjTomadorServico"), cnpjTomador);
                digitar(campo(tela, "txtCnpjRemetente"), CNPJ_REM);
                digitar(campo(tela, "txtCnpjDestinatario"), CNPJ_DEST);
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), salvo, campo(tela, "remetenteDestinatario"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(salvo));
                return null;
            });
            opcoes.setUsarTomadorRemetenteDestinatario(0);
            salvar(opcoes);
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(empresa);
            StaticObjects.setLogedUsuario(usuario);
        }
    }

    private static void digitar(JTextComponent txt, String texto) {
        txt.setText(texto);
        for (FocusListener l : txt.getFocusListeners()) {
            l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
        }
    }

    private static UnidadeFatTransporte parte(String nome, String cnpj) throws Exception {
        PessoaTransporte p = new PessoaTransporte();
        p.setPessoa(FiscalTeste.pessoa(nome, cnpj));
        p.setEmpresa(empresa);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(salvar(p));
        u.setEndereco(p.getPessoa().getEndereco());
        u.setAtivo((short) 1);
        return salvar(u);
    }
}
