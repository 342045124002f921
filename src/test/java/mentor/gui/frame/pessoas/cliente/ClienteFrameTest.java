/*
 * Saves a new client through its screen and checks that it was stored and that the screen shows it
 * again. The test first saves its own people, representative and payment condition, recording each
 * in a list. It then drives the screen inside TelasTeste.naEdt: Novo, filling the fields, Salvar.
 * It reads the stored client back in a separate unit of work. The finally block deletes the client
 * and its billing, then the recorded objects in reverse order.
 */
package mentor.gui.frame.pessoas.cliente;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import java.util.ArrayList;
import java.util.List;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A client registered on its screen, opened from the menu, for a person found: saved with its
 * billing (representative and payment condition), its credit limit and the person's default
 * billing unit, and shown again as saved.
 */
public class ClienteFrameTest {

    /**
     * Saves the object in its own executeWork unit and appends it to criados, so the cleanup can
     * delete objects in the reverse of their saving order. Returns the same object so a call can
     * be nested inside a setter.
     */
    private static <T> T salvar(List<Object> criados, T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        criados.add(vo);
        return vo;
    }

    /**
     * Saves the complement and the address before the person that refers to them. Because criados
     * gets them in that order, the reverse deletion removes the person before its complement and
     * address.
     */
    private static Pessoa pessoa(List<Object> criados, String nome, Cidade cidade) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj("11444777000161");
        c.setInscEst("ISENTO");
        Endereco e = new Endereco();
        e.setLogradouro("Rua das Flores");
        e.setNumero("100");
        e.setBairro("Centro");
        e.setCidade(cidade);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setComplemento(salvar(criados, c));
        p.setEndereco(salvar(criados, e));
        return salvar(criados, p);
    }

    @Test
    public void clienteSalvoComFaturamentoLimiteEUnidade() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        // The city comes from semeado and is never added to criados, so the cleanup leaves it in
        // place.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3170206");
        // The nanoTime suffix keeps the name distinct between runs; the default billing unit is
        // later expected to carry this exact name as its description.
        Pessoa pessoa = pessoa(criados, "MERCEARIA CENTRAL " + System.nanoTime(), cidade);
        Representante rep = new Representante();
        rep.setPessoa(pessoa(criados, "VENDEDOR OESTE", cidade));
        salvar(criados, rep);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 DIAS");
        salvar(criados, condicao);
        // The messages are cleared after the screen opens, so the assertion messages below show
        // only what the save produced.
        ClienteFrame tela = TelasTeste.abrir(ClienteFrame.class);
        TelasTeste.MENSAGENS.clear();
        // A one-element array lets the lambdas set the id; the finally block reads it to know
        // whether a client was saved.
        Long[] id = new Long[1];
        try {
            TelasTeste.naEdt(() -> {
                // Novo is clicked before any field is filled, so the values set below land on the
                // new record.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                tela.preencherPessoa(pessoa);
                // The unit created here is expected to be the only billing unit of the client,
                // with the person's name as its description.
                tela.criarUnidadeFaturamentoPadrao(pessoa);
                ((SearchEntityFrame) TelasTeste.campo(tela, "pnlRepresentante")).setAndShowCurrentObject(rep);
                ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCondicaoPagamento")).setAndShowCurrentObject(condicao);
                ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtLimiteCredito")).setDouble(5000.0);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            Cliente salvo = (Cliente) tela.getCurrentObject();
            id[0] = salvo.getIdentificador();
            // A null id means the save did not go through; the collected screen messages become
            // the failure text.
            org.junit.Assert.assertNotNull(TelasTeste.MENSAGENS.toString(), id[0]);
            // Reloads the client through a session to check what was stored, not only the object
            // the screen holds.
            CoreBdUtil.getInstance().executeWork(s -> {
                Cliente c = s.get(Cliente.class, id[0]);
                assertEquals(TelasTeste.MENSAGENS.toString(), pessoa.getIdentificador(), c.getPessoa().getIdentificador());
                assertEquals(rep.getIdentificador(), c.getFaturamento().getRepresentante().getIdentificador());
                assertEquals(condicao.getIdentificador(), c.getFaturamento().getCondicaoPagamento().getIdentificador());
                assertEquals(5000.0, c.getFinanceiro().getLimiteCredito(), 0.001);
                assertEquals(1, c.getUnidadeFatClientes().size());
                assertEquals(pessoa.getNome(), c.getUnidadeFatClientes().get(0).getDescricao());
                return null;
            });
            // Clears the screen and shows the saved client again, to check that
            // currentObjectToScreen fills the limit and representative fields back.
            TelasTeste.naEdt(() -> {
                tela.clearScreen();
                tela.setCurrentObject(salvo);
                tela.currentObjectToScreen();
            });
            assertEquals(5000.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtLimiteCredito")).getDouble(), 0.001);
            assertEquals(rep, ((SearchEntityFrame) TelasTeste.campo(tela, "pnlRepresentante")).getCurrentObject());
        } finally {
            // The client is deleted before its billing record, and both before the recorded
            // objects. The list is then walked from the end, so the representative goes before its
            // person and each person before its address and complement.
            CoreBdUtil.getInstance().executeWork(s -> {
                Cliente c = id[0] != null ? s.get(Cliente.class, id[0]) : null;
                if (c != null) {
                    s.delete(c);
                    s.delete(c.getFaturamento());
                }
                for (int i = criados.size() - 1; i >= 0; i--) {
                    // The recorded objects belong to sessions that are already closed, so each is
                    // merged into this session before it is deleted.
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
