/*
 * Works out why a product fiscal model chosen by the user would not apply to a given operation
 * nature, product, state, tax identifiers, person category, SUFRAMA flag and company. If product,
 * nature or category is missing, an error dialog is shown and the method returns false. Otherwise
 * a model is chosen through a finder and its criteria are tested in order; the first failure ends
 * the call with an ExceptionModeloFiscalNotFound that describes it. The method never returns true:
 * once every criterion passes, it throws either a product message or an inactive message,
 * depending on the model's active flag.
 */
package mentor.utilities.modelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.tools.ClearUtil;

public class DepurarModeloFiscalUtilities {

    public static boolean procurarModelosFiscais(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, String cnpjCpf, String inscEstadual, CategoriaPessoa categoria,
            Short habilitadoSuframa, Empresa empresa) throws ExceptionModeloFiscalNotFound {

        if (produto == null) {
            DialogsHelper.showError("Verifique o Produto, pesquise-o novamente.");
            return false;
        }

        if (natureza == null) {
            DialogsHelper.showError("Verifique a Natureza de Operação, pesquise-a novamente.");
            return false;
        }

        if (categoria == null) {
            DialogsHelper.showError("Verifique a Categoria de Pessoa em Cliente/Fornecedor. Pesquise o cliente ou fornecedor novamente antes de continuar.");
            return false;
        }

        ModeloFiscal m = (ModeloFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOModeloFiscal());

        // Each flag records whether any entry in the matching model list equals the argument. The
        // loops do not break, so they scan the whole list, but one match is enough.
        boolean flagNatOpe = false;
        boolean flagCatPes = false;

        if (m != null) {

            // A null or empty nature list on the model skips this check, so such a model accepts
            // any nature; the category list below behaves the same way.
            if (m.getNaturezaOperacao() != null && !m.getNaturezaOperacao().isEmpty()) {
                for (NaturezaOperacaoModFiscal n : m.getNaturezaOperacao()) {
                    if (n.getNaturezaOperacao().equals(natureza)) {
                        flagNatOpe = true;
                    }
                }

                if (!flagNatOpe) {
                    throw new ExceptionModeloFiscalNotFound("A natureza de Operação informada não confere com a(s) natureza(s) informada(s) no Modelo Fiscal.");
                }
            }

            if (m.getCategoriaPessoa() != null && !m.getCategoriaPessoa().isEmpty()) {
                for (CategoriaPessoaModFiscal c : m.getCategoriaPessoa()) {
                    if (c.getCategoriaPessoa().equals(categoria)) {
                        flagCatPes = true;
                    }
                }

                if (!flagCatPes) {
                    throw new ExceptionModeloFiscalNotFound("A Categoria de Pessoa informada não confere com a(s) categoria(s) informada(s) no Modelo Fiscal.");
                }
            }

            // tipo 0: com inscricao, 1: isento, 2: nao aplicavel
            if (m.getTipoInscricaoEstadual().shortValue() != 2) {
                // Type 0 rejects a state registration that, after ClearUtil.refina, reads "isento"
                // in any case or is at most 5 characters long once trimmed. For example, "12345"
                // fails and "123456" passes. Type 1 rejects anything other than "isento", and type
                // 2 skips both checks.
                if ((m.getTipoInscricaoEstadual().shortValue() == 0) && ((ClearUtil.refina(inscEstadual).toLowerCase().equalsIgnoreCase("isento")) || (ClearUtil.refina(inscEstadual).trim().length() <= 5))) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas que possuem inscrição estadual, e a pessoa informada não possui inscrição estadual.");
                } else if ((m.getTipoInscricaoEstadual().shortValue() == 1)
                        && (!ClearUtil.refina(inscEstadual).toLowerCase().equalsIgnoreCase("isento"))) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas isentas de inscrição estadual, e a pessoa informada possui inscrição estadual.");
                }
            }

            // tipo 0: CNPJ, 1: CPF, 2: nao aplicavel
            if (m.getTipoInscricaoFederal().shortValue() != 2) {
                // Federal type 0 accepts only refined values longer than 11 characters, and type 1
                // only values of 11 or fewer. For example, an 11-digit value fails under 0 and
                // passes under 1, while a 14-digit value does the opposite.
                if ((m.getTipoInscricaoFederal().shortValue() == 0) && ((ClearUtil.refina(cnpjCpf).length() <= 11))) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas que possuem CNPJ, e a pessoa informada não possui CNPJ.");
                } else if ((m.getTipoInscricaoFederal().shortValue() == 1) && (ClearUtil.refina(cnpjCpf).length() > 11)) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido para apenas para pessoas que possuem CPF, e a pessoa informada não possui CPF.");
                }
            }

            // The model's SUFRAMA value must equal habilitadoSuframa exactly; a null argument
            // never equals it, so it fails this check.
            if (!m.getSuframa().equals(habilitadoSuframa)) {
                throw new ExceptionModeloFiscalNotFound("O Suframa do modelo fiscal não confere com a do cadastro de cliente!");
            }

            // uf is dereferenced only to build the message, so it must be non-null whenever the
            // model's state list lacks it.
            if (!m.getUnidadeFederativas().contains(uf)) {
                throw new ExceptionModeloFiscalNotFound("Dentre as Unidades federativas do Modelo Fiscal não existe a Unidade " + uf.getDescricao() + ".");
            }

            if (!m.getEmpresas().contains(empresa)) {
                throw new ExceptionModeloFiscalNotFound("Dentre as Empresas do Modelo Fiscal não existe a Empresa " + empresa.toString() + ".");
            }

            // Once every criterion is met, the active flag decides the outcome. A value of 1
            // produces the product message, which names produto through its string form; any other
            // value, including null, falls through to the inactive message.
            if (m.getAtivo() != null && m.getAtivo().shortValue() == 1) {
                throw new ExceptionModeloFiscalNotFound("Dentre os Produtos do Modelo Fiscal não existe o produto " + produto + ".");
            }

            throw new ExceptionModeloFiscalNotFound("Modelo Fiscal inativo.");

        } else {
            throw new ExceptionModeloFiscalNotFound("Selecione um Modelo fiscal para depurar.");
        }
    }
}
