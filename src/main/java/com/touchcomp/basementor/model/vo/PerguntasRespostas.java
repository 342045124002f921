/*
 * Stores a question-and-answer record in table perguntas_respostas: a description, keywords, a
 * problem text and its solution, plus a many-to-many link to Nodo rows. Callers fill it through
 * the setters and the persistence provider stores it. Equality and hashing rest only on the
 * database-generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "perguntas_respostas")
public class PerguntasRespostas implements Serializable {

    /**
     * IDENTITY leaves this null until the row is inserted, when the database fills it, so a new
     * instance has no id before its first flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_perguntas_respostas")
    private Long identificador;

    private String descricao;

    /**
     * The link rows live in perguntas_respostas_nodos, one per pair of id_perguntas_respostas and
     * id_nodo. This class declares the join table, so it owns the link.
     */
    @ManyToMany
    @JoinTable(name = "perguntas_respostas_nodos", joinColumns = @JoinColumn(name = "id_perguntas_respostas"), inverseJoinColumns = @JoinColumn(name = "id_nodo"))
    private List<Nodo> nodos;

    private String palavrasChave;

    private String problema;

    private String solucao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }

    public String getPalavrasChave() {
        return palavrasChave;
    }

    public void setPalavrasChave(String palavrasChave) {
        this.palavrasChave = palavrasChave;
    }

    public String getProblema() {
        return problema;
    }

    public void setProblema(String problema) {
        this.problema = problema;
    }

    public String getSolucao() {
        return solucao;
    }

    public void setSolucao(String solucao) {
        this.solucao = solucao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved record (null id) equals only itself, which the identity check above catches.
        // Two new instances with the same texts therefore never compare equal.
        if (!(other instanceof PerguntasRespostas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PerguntasRespostas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashing uses only the id, to match equals. The id appears on insert, so an instance's
        // hash changes when it is first saved. Add it to hash-based sets or use it as a map key
        // only after persisting.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Shows just the description, passed to the helper with a single-placeholder pattern; no
        // other field appears.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }
}
