/*
 * Maps where_exp_imp as a tree. Each row holds an attribute name, its class and full path, a
 * description, an order number and a spreadsheet column number, option and operation codes, a
 * clear-field flag and a fixed value. Each row also owns a list of child rows of the same type.
 * Children point back to their parent through id_where_exp_imp_pai, and every persistence
 * operation on a parent cascades down the tree.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "where_exp_imp")
public class WhereExpImp implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_where_exp_imp")
    private Long identificador;

    private String atributo;

    private String classe;

    private String descricao;

    /**
     * The parent column lives in the child rows, but the child has no field for it, so Hibernate
     * writes it from this list. With CascadeType.ALL, saving or deleting a node does the same for
     * its whole subtree. Taking a child out of the list clears its parent column instead of
     * deleting the row, because orphan removal is not set.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_where_exp_imp_pai")
    private List<WhereExpImp> filhos;

    private String fullPathAtributo;

    private Short limparCampo;

    private Integer nrColunaExcel;

    /**
     * Neither nrOrdem nor nrColunaExcel is used to sort filhos here, so the list keeps whatever
     * order it was built or loaded in.
     */
    private Integer nrOrdem;

    private Short opcao;

    private Short operacao;

    /**
     * A plain string with no link to atributo or classe in this class; either may be null.
     */
    private String valorFixo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<WhereExpImp> getFilhos() {
        return filhos;
    }

    public void setFilhos(List<WhereExpImp> filhos) {
        this.filhos = filhos;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public Short getLimparCampo() {
        return limparCampo;
    }

    public void setLimparCampo(Short limparCampo) {
        this.limparCampo = limparCampo;
    }

    public Integer getNrColunaExcel() {
        return nrColunaExcel;
    }

    public void setNrColunaExcel(Integer nrColunaExcel) {
        this.nrColunaExcel = nrColunaExcel;
    }

    public Integer getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Integer nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    public Short getOperacao() {
        return operacao;
    }

    public void setOperacao(Short operacao) {
        this.operacao = operacao;
    }

    public String getValorFixo() {
        return valorFixo;
    }

    public void setValorFixo(String valorFixo) {
        this.valorFixo = valorFixo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WhereExpImp) || getIdentificador() == null) {
            return false;
        }
        // Compares only identifiers, so equality never walks the filhos subtree.
        return new EqualsBuilder().append(getIdentificador(), ((WhereExpImp) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the identifier is hashed, so a large subtree in filhos adds no cost and no
        // recursion.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
