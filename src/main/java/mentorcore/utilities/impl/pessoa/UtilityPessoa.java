/*
 * Collects a person's active e-mails that are flagged for relationship data, either joined into
 * one string or taken singly. Also defines TipoPessoa, a fixed pairing of a person type code, its
 * DAO and a description.
 */
package mentorcore.utilities.impl.pessoa;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;

public class UtilityPessoa {

    /**
     * The person's active e-mails marked to receive relationship mail, separated by ";".
     */
    public String getEmailsAtivosEnviarRel(Pessoa pessoa) {
        // With no matching e-mail the result is an empty string, not null.
        return String.join(";", emailsAtivosEnviarRel(pessoa));
    }

    /**
     * The first of those e-mails, or null.
     */
    public String getPrimeiroEmailsAtivosEnviarRel(Pessoa pessoa) {
        List<String> emails = emailsAtivosEnviarRel(pessoa);
        return emails.isEmpty() ? null : emails.get(0);
    }

    private List<String> emailsAtivosEnviarRel(Pessoa pessoa) {
        List<String> ret = new ArrayList<String>();
        // A null person, complement or e-mail list yields an empty list.
        if (pessoa != null && pessoa.getComplemento() != null && pessoa.getComplemento().getEmails() != null) {
            for (EmailPessoa e : pessoa.getComplemento().getEmails()) {
                // Both flags must be exactly 1; null addresses are skipped, list order is kept and
                // duplicates are not removed.
                if (e.getAtivo() != null && e.getAtivo() == 1 && e.getEnviarDadosRelacionamento() != null
                        && e.getEnviarDadosRelacionamento() == 1 && e.getEmail() != null) {
                    ret.add(e.getEmail());
                }
            }
        }
        return ret;
    }

    /**
     * A kind of person the user can pick (person, client, representative, ...), with the DAO its
     * records are searched in.
     */
    public static class TipoPessoa {

        private final Short tipoPessoa;
        private final CoreBaseDAO dao;
        private final String descricao;

        public TipoPessoa(Short tipoPessoa, CoreBaseDAO dao, String descricao) {
            this.tipoPessoa = tipoPessoa;
            this.dao = dao;
            this.descricao = descricao;
        }

        public Short getTipoPessoa() {
            return tipoPessoa;
        }

        public CoreBaseDAO getDao() {
            return dao;
        }

        public String getDescricao() {
            return descricao;
        }

        @Override
        public String toString() {
            // The description is the object's text, so it shows wherever the object is turned into
            // text.
            return descricao;
        }
    }
}
