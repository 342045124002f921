/*
 * Records one scoring entry for a RelPessoaContato in the outros_pont_rel_pessoa_contato table: a
 * date, a description, a numeric score with a type code, the ItemApuPontosRelContato it came from,
 * and two Usuario links kept in separate columns. The fields are plain bean properties. Identity
 * comes only from the generated key, which equals and hashCode use.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "outros_pont_rel_pessoa_contato")
public class OutrosPontRelPessoaContato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_outros_pont_rel_pessoa_contato")
    private Long identificador;

    /**
     * Stored as a date only, so any time-of-day part set on the Date is dropped when it is written
     * to the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPontuacao;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_item_apu_pontos_rel_contato")
    private ItemApuPontosRelContato itemApuPontosRelContato;

    /**
     * Boxed Double, so a score can be null rather than zero when it has not been set.
     */
    private Double pontuacao;

    @ManyToOne
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    /**
     * No range check is done here; any short value, or null, is stored as given.
     */
    private Short tipoPontuacao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario_cad")
    private Usuario usuarioCad;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataPontuacao() {
        return dataPontuacao;
    }

    public void setDataPontuacao(Date dataPontuacao) {
        this.dataPontuacao = dataPontuacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ItemApuPontosRelContato getItemApuPontosRelContato() {
        return itemApuPontosRelContato;
    }

    public void setItemApuPontosRelContato(ItemApuPontosRelContato itemApuPontosRelContato) {
        this.itemApuPontosRelContato = itemApuPontosRelContato;
    }

    public Double getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(Double pontuacao) {
        this.pontuacao = pontuacao;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Short getTipoPontuacao() {
        return tipoPontuacao;
    }

    public void setTipoPontuacao(Short tipoPontuacao) {
        this.tipoPontuacao = tipoPontuacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getUsuarioCad() {
        return usuarioCad;
    }

    public void setUsuarioCad(Usuario usuarioCad) {
        this.usuarioCad = usuarioCad;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for any other type and for an instance without an id, so unsaved entries
        // never compare equal to anything but themselves.
        if (!(other instanceof OutrosPontRelPessoaContato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OutrosPontRelPessoaContato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With a null id, HashCodeBuilder yields the same constant for every unsaved instance, and
        // the hash changes once the id is assigned, so an entry put in a HashSet before saving may
        // not be found by lookups afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
