/*
 * Works out why a CTe fiscal model chosen by the user does not match a freight document. It
 * compares the model with the operation nature, the CTe operation type, the billing customer, the
 * sender/recipient and the optional shipper and receiver. If a required input is missing, an error
 * dialog is shown and the method returns false. Otherwise a model is picked through a finder and
 * each criterion is checked in turn; the first mismatch ends the call with a
 * ModeloFiscalCteNotFoundException that describes it. The method never returns true, because even
 * a full match ends in an exception.
 */
package mentor.utilities.modelofiscal;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

public class DepurarModeloFiscalCteUtilities {

    /**
     * False comes only from the four required inputs checked below. expedidor and recebedor may be
     * null, in which case the sender's and recipient's addresses are used instead.
     */
    public static boolean procurarModelosFiscais(NaturezaOperacao naturezaOperacao, RemetenteDestinatarioFrete remetenteDestinatario, UnidadeFatTransporte expedidor,
            UnidadeFatTransporte recebedor, UnidadeFatCliente clienteTomador, TipoOperacaoCte tipoOperacaoCte, Empresa empresa) throws ModeloFiscalCteNotFoundException {

        if (naturezaOperacao == null) {
            DialogsHelper.showError("Verifique a Natureza de Operação, pesquise-a novamente.");
            return false;
        }

        if (tipoOperacaoCte == null) {
            DialogsHelper.showError("Verifique Tipo de Operação CTe, pesquise-a novamente.");
            return false;
        }

        if (clienteTomador == null) {
            DialogsHelper.showError("Verifique o Cliente Tomador, pesquise-a novamente.");
            return false;
        }

        if (remetenteDestinatario == null) {
            DialogsHelper.showError("Verifique o Remetente/Destinatário, pesquise-a novamente.");
            return false;
        }

        // A null result from the finder goes to the else branch, which asks the user to select a
        // model to debug.
        ModeloFiscalCte m = (ModeloFiscalCte) FinderFrame.findOne(DAOFactory.getInstance().getModeloFiscalCteDAO());

        if (m != null) {

            // The checks run in a fixed order and stop at the first mismatch, so each call reports
            // one reason; the company comes first.
            if (!m.getEmpresas().contains(empresa)) {
                throw new ModeloFiscalCteNotFoundException("Dentre as Empresas do Modelo Fiscal não existe a Empresa " + empresa.toString() + ".");
            }

            if (!m.getNaturezaOperacao().equals(naturezaOperacao)) {
                throw new ModeloFiscalCteNotFoundException("A natureza de Operação do Modelo Fiscal (" + m.getNaturezaOperacao().getDescricao()
                        + ") não confere com a natureza de operação informada (" + naturezaOperacao.getDescricao() + ").");
            }

            if (!m.getTipoOperacaoCte().equals(tipoOperacaoCte)) {
                throw new ModeloFiscalCteNotFoundException("O Tipo de Operação CTe do Modelo Fiscal (" + m.getTipoOperacaoCte().getDescricao()
                        + ") não confere com a natureza de operação informada (" + tipoOperacaoCte.getDescricao() + ").");
            }

            if (!m.getCategoriaPessoa().equals(remetenteDestinatario.getCategoriaPessoa())) {
                throw new ModeloFiscalCteNotFoundException("A Categoria de Pessoa do Modelo Fiscal (" + m.getCategoriaPessoa().getDescricao()
                        + ") não confere com a categoria do Remetente/Destinatário informada (" + remetenteDestinatario.getCategoriaPessoa().getDescricao() + ").");
            }

            // The billing customer's state is reached through endereco, cidade and uf, and must be
            // in the model's tomador state set.
            if (!m.getUnidadeFederativasTomador().contains(clienteTomador.getEndereco().getCidade().getUf())) {
                throw new ModeloFiscalCteNotFoundException("Dentre as Unidades federativas Tomador do Modelo Fiscal não existe a Unidade "
                        + clienteTomador.getEndereco().getCidade().getUf().getDescricao() + ".");
            }

            // The origin state is the expedidor's when one is given, otherwise the remetente
            // person's. For example, with no expedidor and a sender whose state is not in the
            // model's origin list, the message names the sender's state.
            if (!m.getUnidadeFederativas().contains(expedidor != null ? expedidor.getEndereco().getCidade().getUf() : remetenteDestinatario.getPessoaRemetente().getEndereco().getCidade().getUf())) {
                throw new ModeloFiscalCteNotFoundException("Dentre as Unidades federativas Origem do Modelo Fiscal não existe a Unidade " +
                        (expedidor != null ? expedidor.getEndereco().getCidade().getUf().getDescricao() : remetenteDestinatario.getPessoaRemetente().getEndereco().getCidade().getUf().getDescricao()) + ".");
            }

            // The destination check mirrors the origin check: it uses the recebedor's state when
            // present, otherwise the destinatario person's, and matches it against the model's
            // destination state list.
            if (!m.getUnidadeFederativasDest().contains(recebedor != null ? recebedor.getEndereco().getCidade().getUf() : remetenteDestinatario.getPessoaDestinatario().getEndereco().getCidade().getUf())) {
                throw new ModeloFiscalCteNotFoundException("Dentre as Unidades federativas Destino do Modelo Fiscal não existe a Unidade " + (recebedor != null ? recebedor.getEndereco().getCidade().getUf().getDescricao()
                        : remetenteDestinatario.getPessoaDestinatario().getEndereco().getCidade().getUf().getDescricao()) + ".");
            }

            // This is reached only when every criterion matched, and it still throws, so callers
            // learn the outcome only from the exception message.
            throw new ModeloFiscalCteNotFoundException("Modelo Fiscal inativo.");

        } else {
            throw new ModeloFiscalCteNotFoundException("Selecione um Modelo fiscal para depurar.");
        }
    }
}
