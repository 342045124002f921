/*
 * Checks the representative screen end to end. A person with address and complement is saved
 * directly, then chosen on a new representative, given four commission values and saved through
 * the toolbar. The saved representative is read back by its key and compared field by field, then
 * shown on the screen again. The finally block deletes the representative and the three entities,
 * whichever step failed.
 */
package mentor.gui.frame.pessoas.representante;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import java.util.Arrays;
import java.util.List;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A representative registered on its screen, opened from the menu, for a person found: saved
 * with its commission percentages, and shown again as saved.
 */
public class RepresentanteFrameTest {

    @Test
    public void representanteSalvoComSuasComissoes() throws Exception {
        TelasTeste.entrar();
        // A seeded city found by its IBGE code, so only the address, complement and person need
        // creating.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "5201108");
        Endereco e = new Endereco();
        e.setLogradouro("Avenida Brasil");
        e.setNumero("5");
        e.setBairro("Jundiai");
        e.setCidade(cidade);
        Complemento c = new Complemento();
        c.setCnpj("11444777000161");
        c.setInscEst("ISENTO");
        Pessoa pessoa = new Pessoa();
        // nanoTime keeps each run's name apart.
        pessoa.setNome("VENDEDOR " + System.nanoTime());
        pessoa.setAtivo((short) 1);
        pessoa.setEndereco(e);
        pessoa.setComplemento(c);
        // Saved in this order so that the person's address and complement exist first; the cleanup
        // walks the list backwards.
        List<Object> criados = Arrays.asList(e, c, pessoa);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // A one-slot holder so the lambdas can set and read the key; it stays null if the save
        // failed, and the cleanup then skips the representative.
        Long[] id = new Long[1];
        try {
            RepresentanteFrame tela = TelasTeste.abrir(RepresentanteFrame.class);
            TelasTeste.MENSAGENS.clear();
            String[] campos = {"txtPercentualComissao", "txtComissaoFaturamento", "txtComissaoPagamento", "txtComissaoVencimento"};
            // Value i goes into field i; the vencimento commission is 0.
            double[] valores = {5.0, 60.0, 40.0, 0.0};
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                // The person is set on the screen directly instead of through its finder.
                tela.preencherPessoa(pessoa);
                for (int i = 0; i < campos.length; i++) {
                    ((ContatoDoubleTextField) TelasTeste.campo(tela, campos[i])).setDouble(valores[i]);
                }
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            Representante salvo = (Representante) tela.getCurrentObject();
            id[0] = salvo.getIdentificador();
            // A key on the screen's object shows that the save went through; otherwise the
            // collected messages explain why.
            assertNotNull(TelasTeste.MENSAGENS.toString(), id[0]);
            Representante lido = CoreBdUtil.getInstance().executeWork(s -> s.get(Representante.class, id[0]));
            assertEquals(pessoa.getIdentificador(), lido.getPessoa().getIdentificador());
            assertEquals(5.0, lido.getPercentualComissao(), 0.001);
            assertEquals(60.0, lido.getComissaoFaturamento(), 0.001);
            assertEquals(40.0, lido.getComissaoPagamento(), 0.001);
            TelasTeste.naEdt(() -> {
                // The screen is cleared and refilled from the row read back, so the field shows
                // what was stored rather than what was typed.
                tela.clearScreen();
                tela.setCurrentObject(lido);
                tela.currentObjectToScreen();
            });
            assertEquals(60.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtComissaoFaturamento")).getDouble(), 0.001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                if (id[0] != null) {
                    // The representative goes before the person it refers to.
                    s.delete(s.get(Representante.class, id[0]));
                }
                for (int i = criados.size() - 1; i >= 0; i--) {
                    // Each entity is merged into this session and the managed copy deleted.
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
