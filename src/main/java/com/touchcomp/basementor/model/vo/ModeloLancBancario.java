/*
 * Maps modelo_lanc_bancario as a JPA entity. It holds a named model linked to one Empresa,
 * creation and update times, two Short values, and a many-to-many list of ItemModeloLancBancario
 * kept in a separate link table. Besides the no-argument constructor, a three-value constructor
 * fills only identifier, nome and ativo. Equality and hashing follow the identifier, and toString
 * shows the name.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "modelo_lanc_bancario")
public class ModeloLancBancario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_lanc_bancario")
    private Long identificador;

    private Short ativo;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is the owning side of the many-to-many, so link table rows are written from this list.
     * Each row is keyed by id_modelo_lanc_bancario and id_item_modelo_lanc_bancario. Cascade ALL
     * includes remove, so deleting a model also deletes every item in its list, including items
     * that other models list as well.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "modelo_lanc_bancario_item_modelo_lanc_bancario", joinColumns = @JoinColumn(name = "id_modelo_lanc_bancario"), inverseJoinColumns = @JoinColumn(name = "id_item_modelo_lanc_bancario"))
    private List<ItemModeloLancBancario> itemModeloLancBancario;

    private Short naoContabilizarMov;

    private String nome;

    /**
     * JPA needs a no-argument constructor. Once another constructor is declared, Java no longer
     * supplies one, so it is written out here.
     */
    public ModeloLancBancario() {
    }

    /**
     * The listing's row (the screen's list query).
     */
    public ModeloLancBancario(Long identificador, String nome, Short ativo) {
        // Every other field, including empresa, dataCadastro and the item list, stays null. Code
        // given such an instance gets null from those getters.
        this.identificador = identificador;
        this.nome = nome;
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the mapped list itself, so adding or removing through it changes which link rows are
     * written.
     */
    public List<ItemModeloLancBancario> getItemModeloLancBancario() {
        return itemModeloLancBancario;
    }

    public void setItemModeloLancBancario(List<ItemModeloLancBancario> itemModeloLancBancario) {
        this.itemModeloLancBancario = itemModeloLancBancario;
    }

    public Short getNaoContabilizarMov() {
        return naoContabilizarMov;
    }

    public void setNaoContabilizarMov(Short naoContabilizarMov) {
        this.naoContabilizarMov = naoContabilizarMov;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public String toString() {
        // Only the name is passed to the formatter. The identifier and the other fields do not
        // appear.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types and any call while this instance is unsaved. Reference identity
        // above is the only way an unsaved instance is equal.
        if (!(other instanceof ModeloLancBancario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloLancBancario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier alone. Every unsaved instance shares one value, and it
        // changes once the identifier is set.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
