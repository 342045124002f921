/*
 * Maps a row of parametrizacao_equipamento_seguranca, described by descricao and tied to an
 * Empresa and a CentroEstoque, with a list of Funcao and a list of ItemEquipamento. The Funcao
 * links live in a join table this entity owns, so editing that list changes the join rows on
 * flush. The ItemEquipamento rows carry their own foreign key back here. Equality and hashing
 * follow the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "parametrizacao_equipamento_seguranca")
public class ParametrizacaoEquipamentoSeguranca implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_parametrizacao_equipamento_seguranca")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Owning side of the many-to-many: parametrizacao_equipamento_seguranca_funcao holds one row
     * per pair of this entity and a Funcao. No cascade applies, so each Funcao added must already
     * be persistent.
     */
    @ManyToMany
    @JoinTable(name = "parametrizacao_equipamento_seguranca_funcao", joinColumns = @JoinColumn(name = "id_parametrizacao_equipamento_seguranca"), inverseJoinColumns = @JoinColumn(name = "id_funcao"))
    private List<Funcao> funcao;

    /**
     * mappedBy points at ItemEquipamento's parametrizacaoEquipamentoSeguranca field, which writes
     * the foreign key. Cascade ALL carries persist, merge and remove to the listed items, but
     * dropping an item from the list does not delete it.
     */
    @OneToMany(mappedBy = "parametrizacaoEquipamentoSeguranca", cascade = CascadeType.ALL)
    private List<ItemEquipamento> itemEquipamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are what flush writes to the
     * join table.
     */
    public List<Funcao> getFuncao() {
        return funcao;
    }

    public void setFuncao(List<Funcao> funcao) {
        this.funcao = funcao;
    }

    public List<ItemEquipamento> getItemEquipamento() {
        return itemEquipamento;
    }

    public void setItemEquipamento(List<ItemEquipamento> itemEquipamento) {
        this.itemEquipamento = itemEquipamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key gives false, so unsaved instances equal only themselves.
        if (!(other instanceof ParametrizacaoEquipamentoSeguranca) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParametrizacaoEquipamentoSeguranca) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
